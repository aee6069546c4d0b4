/*
 * Supplies application-wide objects: the Application, its application context, a device service, a
 * codec service and an analytics service that fans out to two back ends. Every provider is
 * @ApplicationScope, so each is built at most once per application component.
 */
package com.ixnezo.ioc.module;

import android.app.Application;
import android.content.Context;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.CompoundAnalyticsService;
import com.ixnezo.analytics.FirebaseAnalyticsService;
import com.ixnezo.analytics.GoogleAnalyticsService;
import com.ixnezo.ioc.scope.ApplicationScope;
import com.ixnezo.live.video.service.CodecService;
import com.ixnezo.service.DeviceService;
import com.ixnezo.service.impl.AndroidDeviceService;
import com.ixnezo.vicam.R;

import dagger.Provides;

@dagger.Module
public class AppModule {

  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  @Provides
  @ApplicationScope
  public Application providesApplication() {
    return application;
  }

  @Provides
  @ApplicationScope
  public Context providesContext(Application application) {
    // Returns the application context rather than the injected Application.
    return application.getApplicationContext();
  }

  @Provides
  @ApplicationScope
  public AnalyticsService providesAnalyticsService(Context context, DeviceService deviceService) {
    // Both analytics back ends share the injected context and device service, and
    // CompoundAnalyticsService wraps the pair as one AnalyticsService.
    final AnalyticsService firebaseAnalytics = new FirebaseAnalyticsService(context, deviceService);
    final AnalyticsService googleAnalytics = new GoogleAnalyticsService(context, deviceService, R.xml.ga_tracker_config);
    return new CompoundAnalyticsService(firebaseAnalytics, googleAnalytics);
  }

  @Provides
  @ApplicationScope
  public DeviceService providesDeviceService() {
    // Uses the stored application directly instead of the Context binding.
    return new AndroidDeviceService(application);
  }

  @ApplicationScope
  @Provides
  public CodecService providesCodecService() {
    return new CodecService();
  }
}
