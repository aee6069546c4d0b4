/*
 * Dagger factory that builds a new UploadSpeedTestImpl on each get(), passing the SettingsService
 * its provider returns at that moment.
 */
package com.ixnezo.live.bl;

import com.ixnezo.live.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSpeedTestImpl_Factory implements Factory<UploadSpeedTestImpl> {
  private final Provider<SettingsService> settingsServiceProvider;

  public UploadSpeedTestImpl_Factory(Provider<SettingsService> settingsServiceProvider) {  
    // The assert runs only when Java assertions are enabled. Otherwise a null provider fails
    // later, in get().
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public UploadSpeedTestImpl get() {  
    return new UploadSpeedTestImpl(settingsServiceProvider.get());
  }

  public static Factory<UploadSpeedTestImpl> create(Provider<SettingsService> settingsServiceProvider) {  
    return new UploadSpeedTestImpl_Factory(settingsServiceProvider);
  }
}
