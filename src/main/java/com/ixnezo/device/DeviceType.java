package com.ixnezo.device;

public enum DeviceType {
    /** A Samsung Galaxy Camera, which has an optical zoom. */
    SamsungCam,
    /** Any other Android device. */
    Generic
}
