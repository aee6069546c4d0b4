/*
 * Migration step that copies the legacy Settings values into the database-backed settings entity,
 * stores that entity, and then deletes the legacy settings. The values copied are last sync date,
 * bookmarks, server URL, zoom limits and video bitrate. When Settings.getSettings returns null,
 * nothing changes.
 */
package com.ixnezo.version.impl;

import com.ixnezo.live.settings.Settings;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.version.VersionChangeAction;

public class MoveSettingsToDbChangeAction implements VersionChangeAction {
    private final SettingsService settingsService;

    public MoveSettingsToDbChangeAction(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    @Override
    public Result PerformAction() {
        Settings oldSettings = Settings.getSettings();

        if (oldSettings != null) {
            // move settings to database
            com.ixnezo.base.tv.entities.Settings settings = settingsService.loadSettings();
            settings.setLastSyncedDate(oldSettings.getLastSynced());
            settings.setBookmarks((oldSettings.getBookmarksCopy()));
            settings.setServerUrl(oldSettings.getServerUrl());
            settings.setMaxZoom(oldSettings.getMaxZoom());
            settings.setMinZoom(oldSettings.getMinZoom());
            settings.setVideoBitrate(oldSettings.getVideoBitrate());
            settingsService.storeSettings(settings);

            // and delete old settings
            Settings.deleteOldSettings();
        }

        return Result.Success;
    }
}
