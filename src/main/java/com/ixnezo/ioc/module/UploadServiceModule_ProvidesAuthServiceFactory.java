/*
 * Calls UploadServiceModule.providesAuthService with the DeviceIdService from its provider each
 * time get() is invoked, and that method wraps it in a new DeviceAuthService. The factory keeps no
 * instance, so any sharing of one AuthService has to come from outside this class. A null return
 * would raise a NullPointerException, though the module method shown always returns a new object.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.upload.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceModule_ProvidesAuthServiceFactory implements Factory<AuthService> {
    private final UploadServiceModule module;

    private final Provider<DeviceIdService> deviceIdServiceProvider;

    public UploadServiceModule_ProvidesAuthServiceFactory(
            UploadServiceModule module, Provider<DeviceIdService> deviceIdServiceProvider) {
        assert module != null;
        this.module = module;
        assert deviceIdServiceProvider != null;
        this.deviceIdServiceProvider = deviceIdServiceProvider;
    }

    @Override
    public AuthService get() {
        return Preconditions.checkNotNull(
                module.providesAuthService(deviceIdServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthService> create(
            UploadServiceModule module, Provider<DeviceIdService> deviceIdServiceProvider) {
        return new UploadServiceModule_ProvidesAuthServiceFactory(
                module, deviceIdServiceProvider);
    }
}
