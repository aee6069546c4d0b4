package com.ixnezo.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

/**
 * Holds the device found by initDevice. Calling initDevice again keeps the device found first.
 */
public class DeviceManager {
    private static Device device;

    public static synchronized void initDevice(Context context) {
        if (device == null) {
            // Galaxy Camera models are named EK-GC...
            DeviceType type = Build.MODEL != null && Build.MODEL.startsWith("EK-GC") ? DeviceType.SamsungCam : DeviceType.Generic;
            device = new Device(type, Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }

    public static Device getDevice() {
        return device;
    }
}
