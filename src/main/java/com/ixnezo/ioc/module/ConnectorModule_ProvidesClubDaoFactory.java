/*
 * Supplies the ClubDao by passing the DaoMaster from its provider to
 * ConnectorModule.providesClubDao on each get(); create is equivalent to the constructor. The
 * asserts check for null arguments only when assertions are enabled.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.ClubDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesClubDaoFactory implements Factory<ClubDao> {
  private final ConnectorModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public ConnectorModule_ProvidesClubDaoFactory(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public ClubDao get() {
    // The provider is queried on every call, and a null DAO from the module is rejected with a
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.providesClubDao(daoMasterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClubDao> create(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    return new ConnectorModule_ProvidesClubDaoFactory(module, daoMasterProvider);
  }
}
