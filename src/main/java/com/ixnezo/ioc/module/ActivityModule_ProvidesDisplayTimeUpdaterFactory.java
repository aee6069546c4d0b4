/*
 * Supplies the DisplayTimeUpdater from an ActivityModule to the dependency graph. Every get calls
 * providesDisplayTimeUpdater again, so whether callers share one updater depends on the module or
 * on scoping around this factory. A null result throws a NullPointerException.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.gui.helper.DisplayTimeUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesDisplayTimeUpdaterFactory implements
    Factory<DisplayTimeUpdater> {

  private final ActivityModule module;

  public ActivityModule_ProvidesDisplayTimeUpdaterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DisplayTimeUpdater get() {
    return Preconditions.checkNotNull(
        module.providesDisplayTimeUpdater(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisplayTimeUpdater> create(ActivityModule module) {
    return new ActivityModule_ProvidesDisplayTimeUpdaterFactory(module);
  }
}
