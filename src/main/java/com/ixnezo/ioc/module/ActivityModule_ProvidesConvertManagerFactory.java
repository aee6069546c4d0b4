/*
 * Dagger factory that builds a ConvertManager by resolving a CodecService from its provider and
 * passing it to the module. Each get() calls the module anew; any sharing comes from the scope,
 * handled outside this class.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.live.video.service.CodecService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesConvertManagerFactory implements
    Factory<ConvertManager> {

  private final ActivityModule module;

  private final Provider<CodecService> codecServiceProvider;

  public ActivityModule_ProvidesConvertManagerFactory(ActivityModule module,
      Provider<CodecService> codecServiceProvider) {
    // Assertions are disabled unless the JVM enables them, so these checks may not run.
    assert module != null;
    this.module = module;
    assert codecServiceProvider != null;
    this.codecServiceProvider = codecServiceProvider;
  }

  @Override
  public ConvertManager get() {
    // A null result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesConvertManager(codecServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConvertManager> create(ActivityModule module,
      Provider<CodecService> codecServiceProvider) {
    return new ActivityModule_ProvidesConvertManagerFactory(module, codecServiceProvider);
  }
}
