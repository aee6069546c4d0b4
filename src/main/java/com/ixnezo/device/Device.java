package com.ixnezo.device;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.ixnezo.live.cameraconfiguration.CameraConfiguration;

/**
 * The device the app runs on: its type, where it stores videos and the camera settings it starts
 * with.
 */
public class Device {
    /** The window flags of the app's full-screen mode. */
    public static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final DeviceType type;
    private final String externalStorageDir;

    Device(DeviceType type, String externalStorageDir) {
        this.type = type;
        this.externalStorageDir = externalStorageDir;
    }

    public DeviceType getType() {
        return type;
    }

    public String getExternalStorageDir() {
        return externalStorageDir;
    }

    /**
     * A new configuration on each call: continuous video focus, and optical zoom only on the
     * Samsung camera.
     */
    public CameraConfiguration getBasicCameraConfiguration() {
        CameraConfiguration configuration = new CameraConfiguration();
        configuration.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        configuration.setHasOpticalZoom(type == DeviceType.SamsungCam);
        return configuration;
    }

    /**
     * Hides the status and navigation bars of the activity's window.
     */
    public void setupFullscreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_FLAGS);
    }

    @Override
    public String toString() {
        return "Device{" + type + ", " + externalStorageDir + '}';
    }
}
