/*
 * Sets UploadService's upload facade from a provider, either through injectMembers, which rejects
 * a null instance, or through the static injectMUploadFacade, which has no null check.
 */
package com.ixnezo.live.video.service;

import com.ixnezo.upload.UploadFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<UploadFacade> mUploadFacadeProvider;

  public UploadService_MembersInjector(Provider<UploadFacade> mUploadFacadeProvider) {
    // This check runs only when assertions are enabled.
    assert mUploadFacadeProvider != null;
    this.mUploadFacadeProvider = mUploadFacadeProvider;
  }

  public static MembersInjector<UploadService> create(Provider<UploadFacade> mUploadFacadeProvider) {
    return new UploadService_MembersInjector(mUploadFacadeProvider);
  }

  @Override
  public void injectMembers(UploadService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUploadFacade = mUploadFacadeProvider.get();
  }

  public static void injectMUploadFacade(UploadService instance, Provider<UploadFacade> mUploadFacadeProvider) {
    instance.mUploadFacade = mUploadFacadeProvider.get();
  }
}
