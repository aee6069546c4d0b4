/*
 * Creates an ImageStorage from a Context by calling the module's providesImageStorage each time
 * get() is called. The factory holds only the module and the Context provider. A null from the
 * module stops with a NullPointerException. ImageStorage is the first argument the Persistence
 * factory feeds into providesPersistence.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.persistence.ImageStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesImageStorageFactory implements Factory<ImageStorage> {
  private final ConnectorModule module;

  private final Provider<Context> contextProvider;

  public ConnectorModule_ProvidesImageStorageFactory(
      ConnectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageStorage get() {
    return Preconditions.checkNotNull(
        module.providesImageStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageStorage> create(
      ConnectorModule module, Provider<Context> contextProvider) {
    return new ConnectorModule_ProvidesImageStorageFactory(module, contextProvider);
  }
}
