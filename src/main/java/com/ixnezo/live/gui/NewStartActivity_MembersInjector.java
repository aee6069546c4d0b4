/*
 * Fills the thirteen service fields of a NewStartActivity from Dagger providers, implementing
 * Dagger's MembersInjector. The constructor, or the static create factory that only calls it,
 * stores one Provider per service. injectMembers later pulls one value from each provider and
 * writes it straight into the matching field of the activity. The static injectX methods do the
 * same for a single field, using a provider the caller passes in, so one dependency can be set
 * without the rest. Because the fields are written directly, every target field in
 * NewStartActivity must stay non-private and visible from this package.
 */
package com.ixnezo.live.gui;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.event.EventController;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGameService;
import com.ixnezo.version.VersionChangeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers, not the provided values. A value is requested only when an injection method
 * runs, so one injector can fill several activities.
 */
public final class NewStartActivity_MembersInjector implements MembersInjector<NewStartActivity> {
  /**
   * Each provider field is final and set once in the constructor, and each one feeds exactly one
   * activity field, paired by name in injectMembers.
   */
  private final Provider<VersionChangeManager> versionChangeManagerProvider;

  private final Provider<Connector> connectorProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider;

  private final Provider<InterviewQueueInfoService> interviewQueueInfoServiceProvider;

  private final Provider<UnfinishedGameService> unfinishedGameServiceProvider;

  private final Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider;

  private final Provider<CameraConfigurationService> cameraConfigurationServiceProvider;

  private final Provider<VideoManager> videoManagerProvider;

  private final Provider<EventController> eventControllerProvider;

  private final Provider<UploadSpeedTest> uploadSpeedTestProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Parameters come in the same order as the fields and as the assignments in injectMembers. Every
   * parameter has a distinct Provider type, so a misordered call fails to compile instead of
   * crossing wires.
   */
  public NewStartActivity_MembersInjector(
      Provider<VersionChangeManager> versionChangeManagerProvider, Provider<Connector> connectorProvider,
      Provider<SettingsService> settingsServiceProvider, Provider<CameraManager> cameraManagerProvider,
      Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider,
      Provider<InterviewQueueInfoService> interviewQueueInfoServiceProvider,
      Provider<UnfinishedGameService> unfinishedGameServiceProvider,
      Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider,
      Provider<CameraConfigurationService> cameraConfigurationServiceProvider,
      Provider<VideoManager> videoManagerProvider, Provider<EventController> eventControllerProvider,
      Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    // The null checks are Java assert statements, so they run only when assertions are enabled.
    // Otherwise a null provider is stored, and the failure appears as a NullPointerException at
    // its first get() in an injection method.
    assert versionChangeManagerProvider != null;
    this.versionChangeManagerProvider = versionChangeManagerProvider;
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert cameraManagerProvider != null;
    this.cameraManagerProvider = cameraManagerProvider;
    assert uploadQueueInfoServiceProvider != null;
    this.uploadQueueInfoServiceProvider = uploadQueueInfoServiceProvider;
    assert interviewQueueInfoServiceProvider != null;
    this.interviewQueueInfoServiceProvider = interviewQueueInfoServiceProvider;
    assert unfinishedGameServiceProvider != null;
    this.unfinishedGameServiceProvider = unfinishedGameServiceProvider;
    assert availableCameraConfigurationServiceProvider != null;
    this.availableCameraConfigurationServiceProvider = availableCameraConfigurationServiceProvider;
    assert cameraConfigurationServiceProvider != null;
    this.cameraConfigurationServiceProvider = cameraConfigurationServiceProvider;
    assert videoManagerProvider != null;
    this.videoManagerProvider = videoManagerProvider;
    assert eventControllerProvider != null;
    this.eventControllerProvider = eventControllerProvider;
    assert uploadSpeedTestProvider != null;
    this.uploadSpeedTestProvider = uploadSpeedTestProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface. It only calls the
   * constructor with the same arguments in the same order.
   */
  public static MembersInjector<NewStartActivity> create(
      Provider<VersionChangeManager> versionChangeManagerProvider, Provider<Connector> connectorProvider,
      Provider<SettingsService> settingsServiceProvider, Provider<CameraManager> cameraManagerProvider,
      Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider,
      Provider<InterviewQueueInfoService> interviewQueueInfoServiceProvider,
      Provider<UnfinishedGameService> unfinishedGameServiceProvider,
      Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider,
      Provider<CameraConfigurationService> cameraConfigurationServiceProvider,
      Provider<VideoManager> videoManagerProvider, Provider<EventController> eventControllerProvider,
      Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewStartActivity_MembersInjector(
        versionChangeManagerProvider, connectorProvider, settingsServiceProvider, cameraManagerProvider,
        uploadQueueInfoServiceProvider, interviewQueueInfoServiceProvider, unfinishedGameServiceProvider,
        availableCameraConfigurationServiceProvider, cameraConfigurationServiceProvider, videoManagerProvider,
        eventControllerProvider, uploadSpeedTestProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(NewStartActivity instance) {
    // Rejects a null activity with a NullPointerException that carries a message, before any
    // provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, in field order. If one throws, the fields above it
    // are already set and the ones below keep their old values. Whether get() returns a shared or
    // a fresh object depends on the provider passed in.
    instance.versionChangeManager = versionChangeManagerProvider.get();
    instance.connector = connectorProvider.get();
    instance.settingsService = settingsServiceProvider.get();
    instance.cameraManager = cameraManagerProvider.get();
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
    instance.interviewQueueInfoService = interviewQueueInfoServiceProvider.get();
    instance.unfinishedGameService = unfinishedGameServiceProvider.get();
    instance.availableCameraConfigurationService = availableCameraConfigurationServiceProvider.get();
    instance.cameraConfigurationService = cameraConfigurationServiceProvider.get();
    instance.videoManager = videoManagerProvider.get();
    instance.eventController = eventControllerProvider.get();
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * Sets only the version change manager field, from the given provider rather than the stored
   * ones. Unlike injectMembers it does not check instance for null, so a null activity fails on
   * the field write.
   */
  public static void injectVersionChangeManager(NewStartActivity instance,
      Provider<VersionChangeManager> versionChangeManagerProvider) {
    instance.versionChangeManager = versionChangeManagerProvider.get();
  }

  public static void injectConnector(NewStartActivity instance, Provider<Connector> connectorProvider) {
    instance.connector = connectorProvider.get();
  }

  public static void injectSettingsService(NewStartActivity instance,
      Provider<SettingsService> settingsServiceProvider) {
    instance.settingsService = settingsServiceProvider.get();
  }

  public static void injectCameraManager(NewStartActivity instance, Provider<CameraManager> cameraManagerProvider) {
    instance.cameraManager = cameraManagerProvider.get();
  }

  public static void injectUploadQueueInfoService(NewStartActivity instance,
      Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider) {
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
  }

  public static void injectInterviewQueueInfoService(NewStartActivity instance,
      Provider<InterviewQueueInfoService> interviewQueueInfoServiceProvider) {
    instance.interviewQueueInfoService = interviewQueueInfoServiceProvider.get();
  }

  public static void injectUnfinishedGameService(NewStartActivity instance,
      Provider<UnfinishedGameService> unfinishedGameServiceProvider) {
    instance.unfinishedGameService = unfinishedGameServiceProvider.get();
  }

  public static void injectAvailableCameraConfigurationService(NewStartActivity instance,
      Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider) {
    instance.availableCameraConfigurationService = availableCameraConfigurationServiceProvider.get();
  }

  public static void injectCameraConfigurationService(NewStartActivity instance,
      Provider<CameraConfigurationService> cameraConfigurationServiceProvider) {
    instance.cameraConfigurationService = cameraConfigurationServiceProvider.get();
  }

  /**
   * Like every single-field setter here, it calls get() once and leaves all other activity fields
   * untouched.
   */
  public static void injectVideoManager(NewStartActivity instance, Provider<VideoManager> videoManagerProvider) {
    instance.videoManager = videoManagerProvider.get();
  }

  public static void injectEventController(NewStartActivity instance,
      Provider<EventController> eventControllerProvider) {
    instance.eventController = eventControllerProvider.get();
  }

  public static void injectUploadSpeedTest(NewStartActivity instance,
      Provider<UploadSpeedTest> uploadSpeedTestProvider) {
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
  }

  /**
   * Last single-field setter; it is independent of the injector's own providers, so it can be
   * called without creating an injector.
   */
  public static void injectAnalyticsService(NewStartActivity instance,
      Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}
