/*
 * Dagger factory for CameraConfigurationService: get() takes a CameraManager and a media recorder
 * from its providers and passes them to ActivityModule.providesCameraConfigurationService.
 * Resolving the recorder can reach through to the settings and export providers. No result is kept
 * between calls.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesCameraConfigurationServiceFactory implements
    Factory<CameraConfigurationService> {

  private final ActivityModule module;

  private final Provider<CameraManager> cameraManagerProvider;

  /**
   * Supplies the BaseStopableMediaRecorder that the module receives as its second argument.
   */
  private final Provider<BaseStopableMediaRecorder> mediaRecorderProvider;

  public ActivityModule_ProvidesCameraConfigurationServiceFactory(ActivityModule module,
      Provider<CameraManager> cameraManagerProvider,
      Provider<BaseStopableMediaRecorder> mediaRecorderProvider) {
    // Only enforced when assertions are enabled; a null provider would otherwise fail in get().
    assert module != null;
    this.module = module;
    assert cameraManagerProvider != null;
    this.cameraManagerProvider = cameraManagerProvider;
    assert mediaRecorderProvider != null;
    this.mediaRecorderProvider = mediaRecorderProvider;
  }

  @Override
  public CameraConfigurationService get() {
    // The camera manager is resolved before the recorder, matching the module's parameter order.
    return Preconditions.checkNotNull(
        module.providesCameraConfigurationService(
            cameraManagerProvider.get(), mediaRecorderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraConfigurationService> create(ActivityModule module,
      Provider<CameraManager> cameraManagerProvider,
      Provider<BaseStopableMediaRecorder> mediaRecorderProvider) {
    return new ActivityModule_ProvidesCameraConfigurationServiceFactory(module, cameraManagerProvider,
        mediaRecorderProvider);
  }
}
