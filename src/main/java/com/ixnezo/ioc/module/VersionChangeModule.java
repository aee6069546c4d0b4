/*
 * Binds VersionChangeManager to an AndroidVersionChangeManager built from the injected Context and
 * SettingsService.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.ioc.scope.ActivityScope;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.version.VersionChangeManager;
import com.ixnezo.version.impl.AndroidVersionChangeManager;

import dagger.Provides;

@dagger.Module
public class VersionChangeModule {

    @Provides
    @ActivityScope
    public VersionChangeManager provideVersionChangeManager(Context context, SettingsService settingsService){
        return new AndroidVersionChangeManager(context, settingsService);
    }

}
