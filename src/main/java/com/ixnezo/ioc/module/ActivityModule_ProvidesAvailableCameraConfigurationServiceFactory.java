/*
 * Dagger factory that builds an AvailableCameraConfigurationService by resolving a CameraManager
 * from its provider and handing it to the module's provider method. No instance is cached here;
 * each get() asks the module for a fresh one.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.CameraManager;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAvailableCameraConfigurationServiceFactory implements
    Factory<AvailableCameraConfigurationService> {

  private final ActivityModule module;

  private final Provider<CameraManager> cameraManagerProvider;

  public ActivityModule_ProvidesAvailableCameraConfigurationServiceFactory(ActivityModule module,
      Provider<CameraManager> cameraManagerProvider) {
    // These asserts check only when the JVM runs with assertions on; otherwise a null slips
    // through until get().
    assert module != null;
    this.module = module;
    assert cameraManagerProvider != null;
    this.cameraManagerProvider = cameraManagerProvider;
  }

  @Override
  public AvailableCameraConfigurationService get() {
    // A null from the module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesAvailableCameraConfigurationService(cameraManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AvailableCameraConfigurationService> create(ActivityModule module,
      Provider<CameraManager> cameraManagerProvider) {
    return new ActivityModule_ProvidesAvailableCameraConfigurationServiceFactory(module,
        cameraManagerProvider);
  }
}
