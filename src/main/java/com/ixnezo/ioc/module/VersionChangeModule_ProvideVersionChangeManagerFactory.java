/*
 * Creates the VersionChangeManager for Dagger by fetching a Context and a SettingsService from
 * their providers and passing both to the module's provideVersionChangeManager. The factory itself
 * caches nothing, so any reuse of the manager comes from scoping applied around it. If the module
 * returns null, Preconditions.checkNotNull throws instead.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.version.VersionChangeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionChangeModule_ProvideVersionChangeManagerFactory
    implements Factory<VersionChangeManager> {
  private final VersionChangeModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsService> settingsServiceProvider;

  public VersionChangeModule_ProvideVersionChangeManagerFactory(
      VersionChangeModule module,
      Provider<Context> contextProvider,
      Provider<SettingsService> settingsServiceProvider) {
    // These asserts are skipped unless assertions are enabled, so they do not stop null values
    // from being stored.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public VersionChangeManager get() {
    // The context is fetched before the settings service, and both are fetched again on every
    // get().
    return Preconditions.checkNotNull(
        module.provideVersionChangeManager(contextProvider.get(), settingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equivalent to the constructor.
   */
  public static Factory<VersionChangeManager> create(
      VersionChangeModule module,
      Provider<Context> contextProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new VersionChangeModule_ProvideVersionChangeManagerFactory(
        module, contextProvider, settingsServiceProvider);
  }
}
