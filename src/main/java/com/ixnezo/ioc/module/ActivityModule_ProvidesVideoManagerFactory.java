/*
 * Dagger factory for VideoManager: get() resolves a media recorder, camera manager, export service
 * and convert manager from four providers and hands them to ActivityModule.providesVideoManager.
 * Each of those may in turn resolve its own dependencies, so one get() can reach the settings,
 * connector and codec providers. No instance is kept between calls.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.live.impl.VideoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesVideoManagerFactory implements
    Factory<VideoManager> {

  private final ActivityModule module;

  /**
   * The four provider fields are held in the same order as the module method's parameters.
   */
  private final Provider<BaseStopableMediaRecorder> mediaRecorderProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<ExportService> exportServiceProvider;

  private final Provider<ConvertManager> convertManagerProvider;

  public ActivityModule_ProvidesVideoManagerFactory(ActivityModule module,
      Provider<BaseStopableMediaRecorder> mediaRecorderProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ExportService> exportServiceProvider,
      Provider<ConvertManager> convertManagerProvider) {
    // Checked only when assertions are enabled; a null provider would otherwise surface as a
    // failure in get().
    assert module != null;
    this.module = module;
    assert mediaRecorderProvider != null;
    this.mediaRecorderProvider = mediaRecorderProvider;
    assert cameraManagerProvider != null;
    this.cameraManagerProvider = cameraManagerProvider;
    assert exportServiceProvider != null;
    this.exportServiceProvider = exportServiceProvider;
    assert convertManagerProvider != null;
    this.convertManagerProvider = convertManagerProvider;
  }

  @Override
  public VideoManager get() {
    // Arguments go in the module's order of recorder, camera, export, convert; the module itself
    // swaps export and convert when calling the VideoManager constructor.
    return Preconditions.checkNotNull(
        module.providesVideoManager(
            mediaRecorderProvider.get(), cameraManagerProvider.get(), exportServiceProvider.get(), convertManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoManager> create(ActivityModule module,
      Provider<BaseStopableMediaRecorder> mediaRecorderProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ExportService> exportServiceProvider,
      Provider<ConvertManager> convertManagerProvider) {
    return new ActivityModule_ProvidesVideoManagerFactory(module, mediaRecorderProvider,
        cameraManagerProvider, exportServiceProvider, convertManagerProvider);
  }
}
