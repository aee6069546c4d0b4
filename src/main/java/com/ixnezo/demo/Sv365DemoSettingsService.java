/*
 * Provides settings that start from built-in demo values instead of anything stored. These are a
 * demo server URL, a bitrate, no last sync date, three bookmarks and a zoom range of 0 to 10.
 * loadSettings hands out a copy. storeSettings replaces the in-memory settings and forwards them
 * to the wrapped service only when the server URL is non-empty. The wrapped service is written to
 * but never read.
 */
package com.ixnezo.demo;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.LoggerFactory;

public class Sv365DemoSettingsService implements SettingsService {
    private Settings settings;
    private final SettingsService settingsService;

    public Sv365DemoSettingsService(SettingsService settingsService) {
        this.settingsService = settingsService;
        // Three bookmarks with ids 2 to 4 share the same two timing numbers. Only the goal
        // bookmark has the seventh argument true and a last value of 1.
        final Bookmark goal = new Bookmark(2L, "Goal", 15000L, 2000L, true, "#ff0033", true, 1L);
        final Bookmark chance = new Bookmark(3L, "Chance", 15000L, 2000L, true, "#33cc33", false, 0L);
        final Bookmark special = new Bookmark(4L, "Special", 15000L, 2000L, true, "#0099ff", false, 0L);

        settings = new Settings("http://demo-server.example/demo/", 6291456L, null, Arrays.asList(goal, chance, special), 0, 10);
    }

    @Override
    @NonNull
    public Settings loadSettings() {
        LoggerFactory.getLogger(this.getClass()).debug("with Settings: {}", new Gson().toJson(settings));
        // Copies the fields and the bookmark list into a new Settings, so adding or removing
        // bookmarks on the result leaves the stored list unchanged. The bookmark objects
        // themselves are shared.
        return new Settings(settings.getServerUrl(), settings.getVideoBitrate(),
                settings.getLastSyncedDate(), new ArrayList<>(settings.getBookmarks()), settings.getMinZoom(), settings.getMaxZoom());
    }

    @Override
    public void storeSettings(@NonNull Settings settingsToStore) {
        // Settings with a null or empty server URL are dropped entirely: they are not logged, not
        // kept and not forwarded.
        if (!Util.isNullOrEmpty(settingsToStore.getServerUrl())){
            LoggerFactory.getLogger(this.getClass()).debug("with Settings: {}", new Gson().toJson(settingsToStore));
            settings = settingsToStore;
            settingsService.storeSettings(settingsToStore);
        }
    }

    @Override
    public Bookmark findBookmark(String bmnam) {
        // Always null, whatever name is given, even one that matches a demo bookmark.
        return null;
    }
}
