/*
 * Produces a SettingsDao by resolving a greenDAO DaoMaster and passing it to the module's
 * providesSettingsDao whenever get() is called, with nothing cached here. A null from the module
 * becomes a NullPointerException. SettingsDao starts the settings chain: it feeds
 * SettingsServiceImpl, which in turn feeds the demo settings service and the combined settings
 * service.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.SettingsDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesSettingsDaoFactory implements Factory<SettingsDao> {
  private final ConnectorModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public ConnectorModule_ProvidesSettingsDaoFactory(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public SettingsDao get() {
    return Preconditions.checkNotNull(
        module.providesSettingsDao(daoMasterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsDao> create(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    return new ConnectorModule_ProvidesSettingsDaoFactory(module, daoMasterProvider);
  }
}
