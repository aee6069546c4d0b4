/*
 * Unchecked exception for settings storage failures, offering the four usual RuntimeException
 * constructors for message and cause.
 */
package com.ixnezo.live.settings;

public class SettingsStorageException extends RuntimeException {
    public SettingsStorageException() {
    }

    public SettingsStorageException(String detailMessage) {
        super(detailMessage);
    }

    public SettingsStorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SettingsStorageException(Throwable throwable) {
        super(throwable);
    }
}
