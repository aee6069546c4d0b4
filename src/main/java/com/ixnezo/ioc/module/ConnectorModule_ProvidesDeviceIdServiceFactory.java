/*
 * Resolves a Context and passes it to the module's providesDeviceIdService on every get(),
 * returning whatever that call gives rather than a stored instance. A null result becomes a
 * NullPointerException. DeviceIdService is the input that both the Connector factory and the
 * upload AuthService factory ask for.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.live.bl.pcid.DeviceIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesDeviceIdServiceFactory
    implements Factory<DeviceIdService> {
  private final ConnectorModule module;

  private final Provider<Context> contextProvider;

  public ConnectorModule_ProvidesDeviceIdServiceFactory(
      ConnectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdService get() {
    return Preconditions.checkNotNull(
        module.providesDeviceIdService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceIdService> create(
      ConnectorModule module, Provider<Context> contextProvider) {
    return new ConnectorModule_ProvidesDeviceIdServiceFactory(module, contextProvider);
  }
}
