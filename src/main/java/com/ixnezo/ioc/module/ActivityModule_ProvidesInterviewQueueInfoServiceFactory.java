/*
 * Dagger factory that asks ActivityModule for an InterviewQueueInfoService on each get(); it holds
 * no providers because the module method takes no arguments.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.bl.InterviewQueueInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesInterviewQueueInfoServiceFactory
    implements Factory<InterviewQueueInfoService> {

  private final ActivityModule module;

  public ActivityModule_ProvidesInterviewQueueInfoServiceFactory(ActivityModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public InterviewQueueInfoService get() {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesInterviewQueueInfoService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterviewQueueInfoService> create(ActivityModule module) {
    return new ActivityModule_ProvidesInterviewQueueInfoServiceFactory(module);
  }
}
