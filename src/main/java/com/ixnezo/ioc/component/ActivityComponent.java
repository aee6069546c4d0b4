/*
 * Declares the Dagger graph for activity-scoped objects: it depends on AppComponent for shared
 * services, adds bindings from ActivityModule and VersionChangeModule, and fills the fields of the
 * start activity and three fragments.
 */
package com.ixnezo.ioc.component;

import com.ixnezo.ioc.module.ActivityModule;
import com.ixnezo.ioc.module.VersionChangeModule;
import com.ixnezo.ioc.scope.ActivityScope;
import com.ixnezo.live.gui.ConfigurationFragment;
import com.ixnezo.live.gui.InfoFragment;
import com.ixnezo.live.gui.NewStartActivity;
import com.ixnezo.live.gui.UploadOverviewFragment;
import com.ixnezo.live.impl.ConvertManager;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {
                ActivityModule.class,
                VersionChangeModule.class
        }
)
public interface ActivityComponent {

    void inject(NewStartActivity activity);

    void inject(ConfigurationFragment configurationFragment);

    void inject(InfoFragment infoFragment);

    void inject(UploadOverviewFragment uploadOverviewFragment);

    // Hands the activity-scoped ConvertManager to code that is not injected through one of the
    // inject methods above.
    ConvertManager convertManager();

}
