/*
 * An unchecked exception for camera configuration failures, so callers need not declare it; its
 * four constructors mirror RuntimeException's message and cause variants.
 */
package com.ixnezo.live.cameraconfiguration;

public class CameraConfigurationException extends RuntimeException {
    public CameraConfigurationException() {
    }

    public CameraConfigurationException(String detailMessage) {
        super(detailMessage);
    }

    public CameraConfigurationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CameraConfigurationException(Throwable throwable) {
        super(throwable);
    }
}
