/*
 * Converts a SettingsDao into a SettingsServiceImpl through the module's
 * providesSettingsServiceImpl each time get() runs, and rejects a null result with a
 * NullPointerException. The Connector factory, the combined settings factory and the demo settings
 * factory all ask for the impl type rather than the SettingsService interface, so this one binding
 * serves three consumers.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.persistence.SettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesSettingsServiceImplFactory
    implements Factory<SettingsServiceImpl> {
  private final ConnectorModule module;

  private final Provider<SettingsDao> settingsDaoProvider;

  public ConnectorModule_ProvidesSettingsServiceImplFactory(
      ConnectorModule module, Provider<SettingsDao> settingsDaoProvider) {
    assert module != null;
    this.module = module;
    assert settingsDaoProvider != null;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public SettingsServiceImpl get() {
    return Preconditions.checkNotNull(
        module.providesSettingsServiceImpl(settingsDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsServiceImpl> create(
      ConnectorModule module, Provider<SettingsDao> settingsDaoProvider) {
    return new ConnectorModule_ProvidesSettingsServiceImplFactory(module, settingsDaoProvider);
  }
}
