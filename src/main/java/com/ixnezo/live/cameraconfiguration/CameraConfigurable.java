package com.ixnezo.live.cameraconfiguration;

import android.support.annotation.NonNull;

/**
 * Receives the settings to apply; implementations get a non-null configuration.
 */
public interface CameraConfigurable {
    void onConfigure(@NonNull CameraConfiguration cameraConfiguration);
}
