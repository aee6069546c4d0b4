/*
 * Declares a single no-argument callback, onSyncFinished, for listeners to implement.
 */
package com.ixnezo.live.gui;

public interface SyncFinished {
    void onSyncFinished();
}
