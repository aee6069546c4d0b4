/*
 * Supplies the CompetitionTypeDao by passing the DaoMaster from its provider to
 * ConnectorModule.provideCompetitionTypeDao on each get(); create is equivalent to calling the
 * constructor. The constructor's null checks take effect only when Java assertions are enabled.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.CompetitionTypeDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvideCompetitionTypeDaoFactory
    implements Factory<CompetitionTypeDao> {
  private final ConnectorModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public ConnectorModule_ProvideCompetitionTypeDaoFactory(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public CompetitionTypeDao get() {
    // Each call fetches the DaoMaster again and invokes the module method; a null DAO is rejected
    // with a NullPointerException bearing the shown message.
    return Preconditions.checkNotNull(
        module.provideCompetitionTypeDao(daoMasterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompetitionTypeDao> create(
      ConnectorModule module, Provider<DaoMaster> daoMasterProvider) {
    return new ConnectorModule_ProvideCompetitionTypeDaoFactory(module, daoMasterProvider);
  }
}
