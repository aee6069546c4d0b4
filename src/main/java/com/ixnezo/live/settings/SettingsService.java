/*
 * Loads, stores and searches the persisted settings entity, with a load that never returns null.
 */
package com.ixnezo.live.settings;

import android.support.annotation.NonNull;

import com.ixnezo.base.tv.entities.Bookmark;

public interface SettingsService {

    @NonNull
    com.ixnezo.base.tv.entities.Settings loadSettings();
    void storeSettings(@NonNull com.ixnezo.base.tv.entities.Settings settings);
    Bookmark findBookmark(String bookmarkName);
}
