/*
 * Supplies a GameUpload by fetching an AuthService and handing it to providesGameUpload, which
 * returns a new GameUploadImpl. It mirrors the event upload factory, both fed by the same
 * AuthService binding, and its result is one of the three uploads that providesUploadFacade needs.
 * get() caches nothing, and Preconditions.checkNotNull turns a null module result into a
 * NullPointerException.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.GameUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceModule_ProvidesGameUploadFactory implements Factory<GameUpload> {
    private final UploadServiceModule module;

    private final Provider<AuthService> authServiceProvider;

    public UploadServiceModule_ProvidesGameUploadFactory(
            UploadServiceModule module, Provider<AuthService> authServiceProvider) {
        assert module != null;
        this.module = module;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public GameUpload get() {
        return Preconditions.checkNotNull(
                module.providesGameUpload(authServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameUpload> create(
            UploadServiceModule module, Provider<AuthService> authServiceProvider) {
        return new UploadServiceModule_ProvidesGameUploadFactory(
                module, authServiceProvider);
    }
}
