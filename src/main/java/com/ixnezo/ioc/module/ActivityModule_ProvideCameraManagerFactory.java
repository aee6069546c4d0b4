/*
 * Dagger factory that builds a CameraManager by taking a SettingsService from its provider and
 * passing it to ActivityModule.provideCameraManager. Each get() calls the module again; any reuse
 * under the activity scope happens outside this class.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.CameraManager;
import com.ixnezo.live.settings.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideCameraManagerFactory implements
    Factory<CameraManager> {

  private final ActivityModule module;

  private final Provider<SettingsService> settingsServiceProvider;

  public ActivityModule_ProvideCameraManagerFactory(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider) {
    // Asserts only run with assertions enabled; otherwise a null is stored and fails in get().
    assert module != null;
    this.module = module;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public CameraManager get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideCameraManager(settingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraManager> create(ActivityModule module,
      Provider<SettingsService> settingsServiceProvider) {
    return new ActivityModule_ProvideCameraManagerFactory(module, settingsServiceProvider);
  }
}
