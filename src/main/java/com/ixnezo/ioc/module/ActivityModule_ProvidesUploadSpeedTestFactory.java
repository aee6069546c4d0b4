/*
 * Dagger factory that builds an UploadSpeedTest by resolving a SettingsService from its provider
 * and passing it to ActivityModule.providesUploadSpeedTest. Nothing is cached here; each get()
 * produces a new instance.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.settings.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesUploadSpeedTestFactory implements
    Factory<UploadSpeedTest> {

  private final ActivityModule module;

  private final Provider<SettingsService> settingsServiceProvider;

  public ActivityModule_ProvidesUploadSpeedTestFactory(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider) {
    // These asserts run only with assertions enabled; otherwise a null is kept until get() fails.
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public UploadSpeedTest get() {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesUploadSpeedTest(settingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadSpeedTest> create(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider) {
    return new ActivityModule_ProvidesUploadSpeedTestFactory(module, settingsServiceProvider);
  }
}
