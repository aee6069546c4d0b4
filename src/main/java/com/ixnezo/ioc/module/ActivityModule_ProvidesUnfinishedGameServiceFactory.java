/*
 * Dagger factory that asks ActivityModule for an UnfinishedGameService on each get(), which the
 * module builds as a FileUnfinishedGameService with no dependencies.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.unfinishedgame.UnfinishedGameService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesUnfinishedGameServiceFactory implements
    Factory<UnfinishedGameService> {

  private final ActivityModule module;

  public ActivityModule_ProvidesUnfinishedGameServiceFactory(ActivityModule module) {
    // Enforced only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UnfinishedGameService get() {
    // Rejects a null result with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.providesUnfinishedGameService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnfinishedGameService> create(ActivityModule module) {
    return new ActivityModule_ProvidesUnfinishedGameServiceFactory(module);
  }
}
