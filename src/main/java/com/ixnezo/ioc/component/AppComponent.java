/*
 * Declares the application-wide Dagger graph, built from AppModule, ConnectorModule and
 * UploadServiceModule under ApplicationScope. Its inject methods fill the fields of the
 * application class, two services, a fragment, an exception service and a download thread. Its
 * five provision methods expose shared services to dependent components such as ActivityComponent.
 */
package com.ixnezo.ioc.component;

import com.ixnezo.ContextApplication;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.ioc.module.AppModule;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.ioc.module.UploadServiceModule;
import com.ixnezo.ioc.scope.ApplicationScope;
import com.ixnezo.live.bl.Q2EDownloadThread;
import com.ixnezo.live.gui.ChooseFromAllTeamsFragment;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.video.service.CodecService;
import com.ixnezo.live.video.service.UploadService;
import com.ixnezo.logs.UncaughtExceptionService;
import com.ixnezo.service.DeviceService;

import dagger.Component;

@ApplicationScope
@Component(
        modules = {
                AppModule.class,
                ConnectorModule.class,
                UploadServiceModule.class
        }
)
public interface AppComponent {

    void inject(ContextApplication contextApplication);

    void inject(CodecService codecService);

    void inject(UploadService uploadService);

    void inject(ChooseFromAllTeamsFragment chooseFromAllTeamsFragment);

    void inject(UncaughtExceptionService uncaughtExceptionService);

    void inject(Q2EDownloadThread q2EDownloadThread);

    // DaggerActivityComponent calls settingsService, connector, codecService and analyticsService
    // through these methods, so removing or renaming one of those four breaks its wrapper
    // providers.
    SettingsService settingsService();

    Connector connector();

    DeviceService deviceService();

    CodecService codecService();

    AnalyticsService analyticsService();

}
