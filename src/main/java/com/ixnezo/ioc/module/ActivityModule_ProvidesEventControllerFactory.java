/*
 * Dagger factory that builds an EventController around a VideoManager taken from its provider, via
 * ActivityModule.providesEventController. Resolving that VideoManager can reach through to the
 * recorder, camera, export and convert providers.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.event.EventController;
import com.ixnezo.live.impl.VideoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesEventControllerFactory implements
    Factory<EventController> {

  private final ActivityModule module;

  private final Provider<VideoManager> videoManagerProvider;

  public ActivityModule_ProvidesEventControllerFactory(ActivityModule module,
      Provider<VideoManager> videoManagerProvider) {
    // These checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert videoManagerProvider != null;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public EventController get() {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesEventController(videoManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventController> create(ActivityModule module,
      Provider<VideoManager> videoManagerProvider) {
    return new ActivityModule_ProvidesEventControllerFactory(module, videoManagerProvider);
  }
}
