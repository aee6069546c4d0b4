/*
 * Builds the Sv365DemoSettingsService from a SettingsServiceImpl by calling the module's
 * providesSv365SettingsService on each get(). Nothing is cached, and a null from the module raises
 * a NullPointerException. The result depends on the impl. The combined SettingsService factory and
 * the Connector factory each take both the impl and this demo service.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.demo.Sv365DemoSettingsService;
import com.ixnezo.live.settings.SettingsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesSv365SettingsServiceFactory
    implements Factory<Sv365DemoSettingsService> {
  private final ConnectorModule module;

  private final Provider<SettingsServiceImpl> settingsServiceProvider;

  public ConnectorModule_ProvidesSv365SettingsServiceFactory(
      ConnectorModule module, Provider<SettingsServiceImpl> settingsServiceProvider) {
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public Sv365DemoSettingsService get() {
    return Preconditions.checkNotNull(
        module.providesSv365SettingsService(settingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Sv365DemoSettingsService> create(
      ConnectorModule module, Provider<SettingsServiceImpl> settingsServiceProvider) {
    return new ConnectorModule_ProvidesSv365SettingsServiceFactory(module, settingsServiceProvider);
  }
}
