/*
 * Supplies the LicenseService by passing the SettingsServiceImpl from its provider to
 * ConnectorModule.provideLicenseService on each get(). The provider is typed to the concrete
 * implementation, not to the SettingsService interface. create wraps the constructor, and the
 * asserts check for null only with assertions enabled.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.connector.LicenseService;
import com.ixnezo.live.settings.SettingsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvideLicenseServiceFactory
    implements Factory<LicenseService> {
  private final ConnectorModule module;

  private final Provider<SettingsServiceImpl> settingsServiceProvider;

  public ConnectorModule_ProvideLicenseServiceFactory(
      ConnectorModule module, Provider<SettingsServiceImpl> settingsServiceProvider) {
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public LicenseService get() {
    // The settings provider is queried on every call, and a null service from the module throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideLicenseService(settingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LicenseService> create(
      ConnectorModule module, Provider<SettingsServiceImpl> settingsServiceProvider) {
    return new ConnectorModule_ProvideLicenseServiceFactory(module, settingsServiceProvider);
  }
}
