package com.ixnezo.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

/**
 * Holds the device found by the last initDevice call.
 */
public class DeviceManager {
    private static Device device;

    public static synchronized void initDevice(Context context) {
        // Galaxy Camera models are named EK-GC...
        DeviceType type = Build.MODEL != null && Build.MODEL.startsWith("EK-GC") ? DeviceType.SamsungCam : DeviceType.Generic;
        device = new Device(type, Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static Device getDevice() {
        return device;
    }
}
