/*
 * A source of the camera's available settings whose result is never null.
 */
package com.ixnezo.live.cameraconfiguration;

import android.support.annotation.NonNull;

public interface AvailableCameraConfigurationService {
    @NonNull
    AvailableCameraConfiguration getAvailableCameraConfiguration();
}
