/*
 * Builds an UploadFacade for Dagger by taking a Context and the video, event and game upload
 * objects from their providers and passing them to the module's providesUploadFacade. Every get()
 * call asks each provider again, so whether instances are shared depends on how those providers
 * are scoped. A null result from the module becomes an exception instead of being returned.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.upload.EventUpload;
import com.ixnezo.upload.GameUpload;
import com.ixnezo.upload.UploadFacade;
import com.ixnezo.upload.VideoUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceModule_ProvidesUploadFacadeFactory implements Factory<UploadFacade> {
  private final UploadServiceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<VideoUpload> videoUploadProvider;
  private final Provider<EventUpload> eventUploadProvider;
  private final Provider<GameUpload> gameUploadProvider;

  public UploadServiceModule_ProvidesUploadFacadeFactory(
      UploadServiceModule module,
      Provider<Context> contextProvider,
      Provider<VideoUpload> videoUploadProvider,
      Provider<EventUpload> eventUploadProvider,
      Provider<GameUpload> gameUploadProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert videoUploadProvider != null;
    this.videoUploadProvider = videoUploadProvider;
    assert eventUploadProvider != null;
    this.eventUploadProvider = eventUploadProvider;
    assert gameUploadProvider != null;
    this.gameUploadProvider = gameUploadProvider;
  }

  @Override
  public UploadFacade get() {
    // The providers are called in argument order (context, video, event, game), and any exception
    // from one of them propagates out of get().
    return Preconditions.checkNotNull(
        module.providesUploadFacade(
            contextProvider.get(),
            videoUploadProvider.get(),
            eventUploadProvider.get(),
            gameUploadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that gives the same result as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<UploadFacade> create(
      UploadServiceModule module,
      Provider<Context> contextProvider,
      Provider<VideoUpload> videoUploadProvider,
      Provider<EventUpload> eventUploadProvider,
      Provider<GameUpload> gameUploadProvider) {
    return new UploadServiceModule_ProvidesUploadFacadeFactory(
        module, contextProvider, videoUploadProvider, eventUploadProvider, gameUploadProvider);
  }
}
