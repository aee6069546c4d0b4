/*
 * Fills the dependency fields of an InfoFragment from seven Providers that are stored once, at
 * construction. Each injectMembers call asks every provider for a value with get() and writes it
 * straight into the matching field, so the fragment gets shared or fresh objects depending on how
 * each provider behaves. The static inject* methods do the same for one field at a time, taking
 * the provider as an argument instead of using the stored one. Because fields are assigned
 * directly, InfoFragment must keep them visible to code in this package.
 */
package com.ixnezo.live.gui;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.settings.SettingsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  /**
   * One provider per injected field; all are final and are only read in injectMembers.
   */
  private final Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider;
  private final Provider<SettingsService> settingsServiceProvider;
  private final Provider<Connector> connectorProvider;
  private final Provider<CameraConfigurationService> cameraConfigurationServiceProvider;
  private final Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider;
  private final Provider<UploadSpeedTest> uploadSpeedTestProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * The null checks are assert statements, so they run only when assertions are enabled; otherwise
   * a null provider is stored and the failure shows up later as a NullPointerException inside
   * injectMembers.
   */
  public InfoFragment_MembersInjector(Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<SettingsService> settingsServiceProvider, Provider<Connector> connectorProvider, Provider<CameraConfigurationService> cameraConfigurationServiceProvider, Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider, Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {  
    assert uploadQueueInfoServiceProvider != null;
    this.uploadQueueInfoServiceProvider = uploadQueueInfoServiceProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert cameraConfigurationServiceProvider != null;
    this.cameraConfigurationServiceProvider = cameraConfigurationServiceProvider;
    assert availableCameraConfigurationServiceProvider != null;
    this.availableCameraConfigurationServiceProvider = availableCameraConfigurationServiceProvider;
    assert uploadSpeedTestProvider != null;
    this.uploadSpeedTestProvider = uploadSpeedTestProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<InfoFragment> create(Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider, Provider<SettingsService> settingsServiceProvider, Provider<Connector> connectorProvider, Provider<CameraConfigurationService> cameraConfigurationServiceProvider, Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider, Provider<UploadSpeedTest> uploadSpeedTestProvider, Provider<AnalyticsService> analyticsServiceProvider) {  
      return new InfoFragment_MembersInjector(uploadQueueInfoServiceProvider, settingsServiceProvider, connectorProvider, cameraConfigurationServiceProvider, availableCameraConfigurationServiceProvider, uploadSpeedTestProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // A null target fails at once with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another; if a provider throws, the fields before it are already
    // set and the rest keep their old values.
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
    instance.settingsService = settingsServiceProvider.get();
    instance.connector = connectorProvider.get();
    instance.cameraConfigurationService = cameraConfigurationServiceProvider.get();
    instance.availableCameraConfigurationService = availableCameraConfigurationServiceProvider.get();
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
  }

  /**
   * This and the following static helpers set a single field and skip the null check, so a null
   * instance fails with a plain NullPointerException.
   */
  public static void injectUploadQueueInfoService(InfoFragment instance, Provider<UploadQueueInfoService> uploadQueueInfoServiceProvider) {
    instance.uploadQueueInfoService = uploadQueueInfoServiceProvider.get();
  }

  public static void injectSettingsService(InfoFragment instance, Provider<SettingsService> settingsServiceProvider) {
    instance.settingsService = settingsServiceProvider.get();
  }

  public static void injectConnector(InfoFragment instance, Provider<Connector> connectorProvider) {
    instance.connector = connectorProvider.get();
  }

  public static void injectCameraConfigurationService(InfoFragment instance, Provider<CameraConfigurationService> cameraConfigurationServiceProvider) {
    instance.cameraConfigurationService = cameraConfigurationServiceProvider.get();
  }

  public static void injectAvailableCameraConfigurationService(InfoFragment instance, Provider<AvailableCameraConfigurationService> availableCameraConfigurationServiceProvider) {
    instance.availableCameraConfigurationService = availableCameraConfigurationServiceProvider.get();
  }

  public static void injectUploadSpeedTest(InfoFragment instance, Provider<UploadSpeedTest> uploadSpeedTestProvider) {
    instance.uploadSpeedTest = uploadSpeedTestProvider.get();
  }

  public static void injectAnalyticsService(InfoFragment instance, Provider<AnalyticsService> analyticsServiceProvider) {
    instance.analyticsService = analyticsServiceProvider.get();
  }
}
