/*
 * Supplies the CameraPropertiesDao by passing the DaoMaster from its provider to
 * ConnectorModule.provideCameraPropertiesDao on each get(); create is a static shortcut for the
 * constructor. The asserts reject null arguments only when Java assertions are enabled.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.CameraPropertiesDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvideCameraPropertiesDaoFactory
    implements Factory<CameraPropertiesDao> {
  private final ConnectorModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public ConnectorModule_ProvideCameraPropertiesDaoFactory(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public CameraPropertiesDao get() {
    // The DaoMaster provider is queried on every call, and a null DAO from the module throws a
    // NullPointerException with the message shown instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCameraPropertiesDao(daoMasterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraPropertiesDao> create(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    return new ConnectorModule_ProvideCameraPropertiesDaoFactory(module, daoMasterProvider);
  }
}
