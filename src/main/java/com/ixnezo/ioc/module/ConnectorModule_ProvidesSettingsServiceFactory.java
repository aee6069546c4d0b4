/*
 * Yields the SettingsService interface by combining two concrete inputs, a SettingsServiceImpl and
 * a Sv365DemoSettingsService, through the module's providesSettingsService. The module method
 * decides which of them, or what mix, ends up behind the interface. get() resolves both providers
 * on every call and keeps no instance.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.demo.Sv365DemoSettingsService;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.settings.SettingsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesSettingsServiceFactory
    implements Factory<SettingsService> {
  private final ConnectorModule module;

  private final Provider<SettingsServiceImpl> settingsServiceProvider;

  private final Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider;

  public ConnectorModule_ProvidesSettingsServiceFactory(
      ConnectorModule module,
      Provider<SettingsServiceImpl> settingsServiceProvider,
      Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider) {
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert sv365DemoSettingsServiceProvider != null;
    this.sv365DemoSettingsServiceProvider = sv365DemoSettingsServiceProvider;
  }

  @Override
  public SettingsService get() {
    // The impl provider is asked before the demo provider. The demo service's own factory also
    // takes a SettingsServiceImpl, so one call here can request an impl twice unless that provider
    // reuses its value.
    return Preconditions.checkNotNull(
        module.providesSettingsService(
            settingsServiceProvider.get(), sv365DemoSettingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsService> create(
      ConnectorModule module,
      Provider<SettingsServiceImpl> settingsServiceProvider,
      Provider<Sv365DemoSettingsService> sv365DemoSettingsServiceProvider) {
    return new ConnectorModule_ProvidesSettingsServiceFactory(
        module, settingsServiceProvider, sv365DemoSettingsServiceProvider);
  }
}
