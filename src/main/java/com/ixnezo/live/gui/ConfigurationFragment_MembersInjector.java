/*
 * Fills nine fields of a ConfigurationFragment from Dagger Providers: settings, TV connector,
 * event controller, upload and interview queue info, camera manager, video manager, upload speed
 * test and analytics. The constructor and create take the nine providers in one fixed order and
 * keep them. injectMembers calls get() on each provider and writes the result straight into the
 * matching field. The static inject methods each set one field from a given provider.
 */
package com.ixnezo.live.gui;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.event.EventController;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConfigurationFragment_MembersInjector implements MembersInjector<ConfigurationFragment> {
  /**
   * One provider per injected field; the injector keeps no other state, so one instance can inject
   * any number of fragments.
   */
  private final Provider<SettingsService> settingsServiceProvider;
  private final Provider<Connector> connectorProvider;
  private final Provider<EventController> eventControllerProvider;
  private final Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider;
  private final Provider<InterviewQueueInfoService> iQueueInfoServiceProvider;
  private final Provider<CameraManager> cameraManagerProvider;
  private final Provider<VideoManager> videoManagerProvider;
  private final Provider<UploadSpeedTest> uploadSpeedTestProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Each parameter has a distinct Provider type, so passing them in a different order fails to
   * compile rather than crossing fields.
   */
  public ConfigurationFragment_MembersInjector(Provider<SettingsService> settingsServiceProvider, Provider<Connector> connectorProvider, Provider<EventController> eventControllerProvider, Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<InterviewQueueInfoService> iQueueInfoServiceProvider, Provider<CameraManager> cameraManagerProvider, Provider<VideoManager> videoManagerProvider, Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException at its first get() call.
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert eventControllerProvider != null;
    this.eventControllerProvider = eventControllerProvider;
    assert uploadQueueInfoServiceProvider != null;
    this.uploadQueueInfoServiceProvider = uploadQueueInfoServiceProvider;
    assert iQueueInfoServiceProvider != null;
    this.iQueueInfoServiceProvider = iQueueInfoServiceProvider;
    assert cameraManagerProvider != null;
    this.cameraManagerProvider = cameraManagerProvider;
    assert videoManagerProvider != null;
    this.videoManagerProvider = videoManagerProvider;
    assert uploadSpeedTestProvider != null;
    this.uploadSpeedTestProvider = uploadSpeedTestProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that forwards the nine providers, in the constructor's order, to a new
   * injector.
   */
  public static MembersInjector<ConfigurationFragment> create(Provider<SettingsService> settingsServiceProvider, Provider<Connector> connectorProvider, Provider<EventController> eventControllerProvider, Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<InterviewQueueInfoService> iQueueInfoServiceProvider, Provider<CameraManager> cameraManagerProvider, Provider<VideoManager> videoManagerProvider, Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {  
      return new ConfigurationFragment_MembersInjector(settingsServiceProvider, connectorProvider, eventControllerProvider, uploadQueueInfoServiceProvider, iQueueInfoServiceProvider, cameraManagerProvider, videoManagerProvider, uploadSpeedTestProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ConfigurationFragment instance) {  
    // A null fragment is rejected before any provider is called, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields before it are already set and
    // the rest keep their previous values.
    instance.settingsService = settingsServiceProvider.get();
    instance.connector = connectorProvider.get();
    instance.eventController = eventControllerProvider.get();
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
    instance.iQueueInfoService = iQueueInfoServiceProvider.get();
    instance.cameraManager = cameraManagerProvider.get();
    instance.videoManager = videoManagerProvider.get();
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these setters do not check for a null fragment; in Java the provider's
   * get() is still evaluated before the field write throws NullPointerException.
   */
  public static void injectSettingsService(ConfigurationFragment instance, Provider<SettingsService> settingsServiceProvider) {  
    instance.settingsService = settingsServiceProvider.get();
  }

  /**
   * Replaces only connector and leaves the other eight fields untouched.
   */
  public static void injectConnector(ConfigurationFragment instance, Provider<Connector> connectorProvider) {  
    instance.connector = connectorProvider.get();
  }

  public static void injectEventController(ConfigurationFragment instance, Provider<EventController> eventControllerProvider) {  
    instance.eventController = eventControllerProvider.get();
  }

  public static void injectUploadQueueInfoService(ConfigurationFragment instance, Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider) {  
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
  }

  /**
   * Sets iQueueInfoService, the field typed InterviewQueueInfoService.
   */
  public static void injectIQueueInfoService(ConfigurationFragment instance, Provider<InterviewQueueInfoService> iQueueInfoServiceProvider) {  
    instance.iQueueInfoService = iQueueInfoServiceProvider.get();
  }

  public static void injectCameraManager(ConfigurationFragment instance, Provider<CameraManager> cameraManagerProvider) {  
    instance.cameraManager = cameraManagerProvider.get();
  }

  public static void injectVideoManager(ConfigurationFragment instance, Provider<VideoManager> videoManagerProvider) {  
    instance.videoManager = videoManagerProvider.get();
  }

  public static void injectUploadSpeedTest(ConfigurationFragment instance, Provider<UploadSpeedTest> uploadSpeedTestProvider) {  
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
  }

  /**
   * Like the other static setters, this calls get() on every use, so each call may assign whatever
   * the provider returns at that moment.
   */
  public static void injectAnalyticsService(ConfigurationFragment instance, Provider<AnalyticsService> analyticsServiceProvider) {  
    instance.analyticsService = analyticsServiceProvider.get();
  }
}
