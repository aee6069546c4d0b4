/*
 * Contract for checking a game folder for pending event files and uploading them.
 */
package com.ixnezo.upload;

import android.support.annotation.NonNull;

import java.io.File;

public interface EventUpload {
    void uploadEvents(@NonNull String ixnezoUrl, File gameFolder);

    boolean hasEventsToUpload(@NonNull File gameFolder);
}
