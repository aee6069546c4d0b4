/*
 * Supplies the greenDAO DaoMaster by taking a Context from its provider and handing it to the
 * module's providesDaoMaster. Nothing is cached here: each get fetches the Context and calls the
 * module again. Any sharing of one DaoMaster must therefore come from the module or from scoping
 * around this factory. A null result throws a NullPointerException.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.greendao.dao.DaoMaster;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesDaoMasterFactory implements Factory<DaoMaster> {
  private final ConnectorModule module;

  private final Provider<Context> contextProvider;

  public ConnectorModule_ProvidesDaoMasterFactory(ConnectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoMaster get() {
    return Preconditions.checkNotNull(
        module.providesDaoMaster(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster> create(ConnectorModule module, Provider<Context> contextProvider) {
    return new ConnectorModule_ProvidesDaoMasterFactory(module, contextProvider);
  }
}
