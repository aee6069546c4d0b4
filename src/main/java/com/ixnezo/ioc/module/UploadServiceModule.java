/*
 * Binds the upload interfaces to their implementations for dependency injection, each through one
 * @Provides method marked @ApplicationScope. The graph runs from DeviceIdService to AuthService,
 * then from AuthService to the video, event and game uploads, and finally from those three plus a
 * Context to UploadFacade. Construction order follows these parameters, not the order of the
 * methods in the class.
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.ioc.scope.ApplicationScope;
import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.DeviceAuthService;
import com.ixnezo.upload.EventUpload;
import com.ixnezo.upload.EventUploadImpl;
import com.ixnezo.upload.GameUpload;
import com.ixnezo.upload.GameUploadImpl;
import com.ixnezo.upload.UploadFacade;
import com.ixnezo.upload.UploadFacadeImpl;
import com.ixnezo.upload.VideoUpload;
import com.ixnezo.upload.VideoUploadImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class UploadServiceModule {

    @Provides
    @ApplicationScope
    public UploadFacade providesUploadFacade(Context context, VideoUpload videoUpload, EventUpload eventUpload, GameUpload gameUpload) {
        return new UploadFacadeImpl(context, videoUpload, eventUpload, gameUpload);
    }

    @Provides
    @ApplicationScope
    public EventUpload providesEventUpload(AuthService authService) {
        return new EventUploadImpl(authService);
    }

    /**
     * This is the only AuthService binding here. The three upload methods receive whatever it
     * returns, so changing the implementation here changes it for all of them.
     */
    @Provides
    @ApplicationScope
    public AuthService providesAuthService(DeviceIdService deviceIdService) {
        return new DeviceAuthService(deviceIdService);
    }

    @Provides
    @ApplicationScope
    public VideoUpload providesVideoUpload(AuthService authService) {
        return new VideoUploadImpl(authService);
    }

    @Provides
    @ApplicationScope
    public GameUpload providesGameUpload(AuthService authService) {
        return new GameUploadImpl(authService);
    }

}
