/*
 * Supplies an EventUpload by passing the AuthService from its provider to providesEventUpload,
 * which constructs an EventUploadImpl around it. Each get() repeats both steps, with no caching in
 * this class. The constructor asserts only run with assertions enabled, so otherwise a null
 * provider first appears as a NullPointerException inside get().
 */
package com.ixnezo.ioc.module;

import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.EventUpload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceModule_ProvidesEventUploadFactory
        implements Factory<EventUpload> {
    private final UploadServiceModule module;

    private final Provider<AuthService> authServiceProvider;

    public UploadServiceModule_ProvidesEventUploadFactory(
            UploadServiceModule module, Provider<AuthService> authServiceProvider) {
        assert module != null;
        this.module = module;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public EventUpload get() {
        return Preconditions.checkNotNull(
                module.providesEventUpload(authServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventUpload> create(
            UploadServiceModule module, Provider<AuthService> authServiceProvider) {
        return new UploadServiceModule_ProvidesEventUploadFactory(
                module, authServiceProvider);
    }
}
