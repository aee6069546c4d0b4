/*
 * Supplies a DeviceService by calling AppModule.providesDeviceService on each get(); the factory
 * depends only on the module, and create simply wraps the constructor.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.service.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDeviceServiceFactory implements Factory<DeviceService> {
  private final AppModule module;

  public AppModule_ProvidesDeviceServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceService get() {
    // The module is asked again on every call, and a null return throws a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.providesDeviceService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceService> create(AppModule module) {
    return new AppModule_ProvidesDeviceServiceFactory(module);
  }
}
