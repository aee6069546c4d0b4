/*
 * Builds a Connector on demand by pulling one value from each of six providers and passing them to
 * the module's providesConnector method. The constructor and create only store the module and the
 * providers. Nothing is resolved until get() runs, and get() keeps no result, so every call asks
 * each provider again and calls the module again. Persistence, Bitmap, SettingsServiceImpl,
 * Sv365DemoSettingsService and DeviceIdService are the types that the module's other factories in
 * this package produce.
 */
package com.ixnezo.ioc.module;

import android.graphics.Bitmap;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.connector.LicenseService;
import com.ixnezo.demo.Sv365DemoSettingsService;
import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.persistence.Persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesConnectorFactory implements Factory<Connector> {
  private final ConnectorModule module;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<LicenseService> licenseServiceProvider;

  private final Provider<Bitmap> defaultBitmapProvider;

  private final Provider<SettingsServiceImpl> settingsServiceProvider;

  private final Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider;

  private final Provider<DeviceIdService> deviceIdServiceProvider;

  public ConnectorModule_ProvidesConnectorFactory(
      ConnectorModule module,
      Provider<Persistence> persistenceProvider,
      Provider<LicenseService> licenseServiceProvider,
      Provider<Bitmap> defaultBitmapProvider,
      Provider<SettingsServiceImpl> settingsServiceProvider,
      Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider,
      Provider<DeviceIdService> deviceIdServiceProvider) {
    // The asserts reject a null only when the JVM runs with assertions enabled. With them off, a
    // null provider is stored and fails with a NullPointerException the first time get() calls it.
    assert module != null;
    this.module = module;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert licenseServiceProvider != null;
    this.licenseServiceProvider = licenseServiceProvider;
    assert defaultBitmapProvider != null;
    this.defaultBitmapProvider = defaultBitmapProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert sv365DemoSettingsServiceProvider != null;
    this.sv365DemoSettingsServiceProvider = sv365DemoSettingsServiceProvider;
    assert deviceIdServiceProvider != null;
    this.deviceIdServiceProvider = deviceIdServiceProvider;
  }

  @Override
  public Connector get() {
    // Java evaluates the arguments left to right, so the providers are asked in parameter order,
    // persistence first and device id last. If any get() throws, the later providers are not
    // called. A null from providesConnector becomes a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesConnector(
            persistenceProvider.get(),
            licenseServiceProvider.get(),
            defaultBitmapProvider.get(),
            settingsServiceProvider.get(),
            sv365DemoSettingsServiceProvider.get(),
            deviceIdServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the Factory interface so callers depend only on
   * get().
   */
  public static Factory<Connector> create(
      ConnectorModule module,
      Provider<Persistence> persistenceProvider,
      Provider<LicenseService> licenseServiceProvider,
      Provider<Bitmap> defaultBitmapProvider,
      Provider<SettingsServiceImpl> settingsServiceProvider,
      Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider,
      Provider<DeviceIdService> deviceIdServiceProvider) {
    return new ConnectorModule_ProvidesConnectorFactory(
        module,
        persistenceProvider,
        licenseServiceProvider,
        defaultBitmapProvider,
        settingsServiceProvider,
        sv365DemoSettingsServiceProvider,
        deviceIdServiceProvider);
  }
}
