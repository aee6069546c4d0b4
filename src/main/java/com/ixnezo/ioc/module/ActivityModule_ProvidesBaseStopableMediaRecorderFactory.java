/*
 * Dagger factory for the media recorder: get() resolves a SettingsService and an ExportService
 * from the two providers and passes them to ActivityModule.providesBaseStopableMediaRecorder,
 * which builds a StopableMediaRecorder. The class keeps no instance of its own, so each get()
 * produces a new recorder unless the caller caches it.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.settings.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesBaseStopableMediaRecorderFactory implements
    Factory<BaseStopableMediaRecorder> {

  private final ActivityModule module;

  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<ExportService> exportServiceProvider;

  public ActivityModule_ProvidesBaseStopableMediaRecorderFactory(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider,
      Provider<ExportService> exportServiceProvider) {
    // Assertions are off by default, so in normal runs these checks do not stop a null provider.
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert exportServiceProvider != null;
    this.exportServiceProvider = exportServiceProvider;
  }

  @Override
  public BaseStopableMediaRecorder get() {
    // Arguments are evaluated left to right, so the settings service is resolved before the export
    // service.
    return Preconditions.checkNotNull(
        module.providesBaseStopableMediaRecorder(
            settingsServiceProvider.get(), exportServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseStopableMediaRecorder> create(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider,
      Provider<ExportService> exportServiceProvider) {
    return new ActivityModule_ProvidesBaseStopableMediaRecorderFactory(module,
        settingsServiceProvider, exportServiceProvider);
  }
}
