/*
 * Dagger factory that asks ActivityModule for an UploadQueueInfoService on each get(); the module
 * method takes no arguments, so no providers are held.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.bl.UploadQueueInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesUploadQueueInfoServiceFactory implements
    Factory<UploadQueueInfoService> {

  private final ActivityModule module;

  public ActivityModule_ProvidesUploadQueueInfoServiceFactory(ActivityModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadQueueInfoService get() {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesUploadQueueInfoService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadQueueInfoService> create(ActivityModule module) {
    return new ActivityModule_ProvidesUploadQueueInfoServiceFactory(module);
  }
}
