/*
 * Supplies a VideoUpload for Dagger by passing the AuthService from its provider to the module's
 * providesVideoUpload and rejecting a null result.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.VideoUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceModule_ProvidesVideoUploadFactory
    implements Factory<VideoUpload> {
  private final UploadServiceModule module;
  private final Provider<AuthService> authServiceProvider;

  public UploadServiceModule_ProvidesVideoUploadFactory(
      UploadServiceModule module, Provider<AuthService> authServiceProvider) {
    assert module != null;
    this.module = module;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public VideoUpload get() {
    // authServiceProvider.get() runs on every call, so each VideoUpload gets a fresh AuthService
    // unless that provider is scoped.
    return Preconditions.checkNotNull(
        module.providesVideoUpload(authServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoUpload> create(
      UploadServiceModule module, Provider<AuthService> authServiceProvider) {
    return new UploadServiceModule_ProvidesVideoUploadFactory(module, authServiceProvider);
  }
}
