/*
 * Supplies a CodecService by calling AppModule.providesCodecService on each get(), with no other
 * dependencies to resolve; create is a static shortcut for the constructor.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.video.service.CodecService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesCodecServiceFactory implements Factory<CodecService> {
  private final AppModule module;

  public AppModule_ProvidesCodecServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CodecService get() {
    // A null service from the module becomes a NullPointerException with the shown message rather
    // than being handed to a consumer.
    return Preconditions.checkNotNull(
        module.providesCodecService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CodecService> create(AppModule module) {
    return new AppModule_ProvidesCodecServiceFactory(module);
  }
}
