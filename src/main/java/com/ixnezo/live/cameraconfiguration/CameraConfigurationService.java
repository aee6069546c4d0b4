/*
 * Declares applying a CameraConfiguration and turning an AvailableCameraConfiguration into one;
 * only configure marks its argument non-null.
 */
package com.ixnezo.live.cameraconfiguration;

import android.support.annotation.NonNull;

public interface CameraConfigurationService {
    void configure(@NonNull CameraConfiguration cameraConfiguration);

    CameraConfiguration convertAvailableCameraConfiguration(AvailableCameraConfiguration availableConfiguration);
}
