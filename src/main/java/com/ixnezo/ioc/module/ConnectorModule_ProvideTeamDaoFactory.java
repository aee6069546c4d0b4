/*
 * Supplies the TeamDao from two dependencies: on each get() it takes a DaoMaster and a TeamTypeDao
 * from their providers and passes them to ConnectorModule.provideTeamDao. create builds the same
 * factory as the constructor. The asserts reject null arguments only when Java assertions are
 * enabled.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.TeamDao;
import com.ixnezo.persistence.TeamTypeDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvideTeamDaoFactory implements Factory<TeamDao> {
  private final ConnectorModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  private final Provider<TeamTypeDao> teamTypeDaoProvider;

  public ConnectorModule_ProvideTeamDaoFactory(
      ConnectorModule module,
      Provider<DaoMaster> daoMasterProvider,
      Provider<TeamTypeDao> teamTypeDaoProvider) {
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
    assert teamTypeDaoProvider != null;
    this.teamTypeDaoProvider = teamTypeDaoProvider;
  }

  @Override
  public TeamDao get() {
    // The DaoMaster provider is resolved before the TeamTypeDao provider, matching the parameter
    // order of provideTeamDao; a null DAO from the module throws a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideTeamDao(daoMasterProvider.get(), teamTypeDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeamDao> create(
      ConnectorModule module,
      Provider<DaoMaster> daoMasterProvider,
      Provider<TeamTypeDao> teamTypeDaoProvider) {
    return new ConnectorModule_ProvideTeamDaoFactory(module, daoMasterProvider, teamTypeDaoProvider);
  }
}
