/*
 * Backs SettingsService with a SettingsDao. When nothing is stored, loadSettings builds defaults
 * in memory without saving them. findBookmark reads fresh from the DAO on each call.
 */
package com.ixnezo.live.settings;

import android.support.annotation.NonNull;

import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.persistence.SettingsDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsServiceImpl implements SettingsService {

    Logger log = LoggerFactory.getLogger(SettingsServiceImpl.class);
    private SettingsDao settingsDao;

    public SettingsServiceImpl(SettingsDao settingsDao){
        this.settingsDao = settingsDao;
    }

    @NonNull
    @Override
    public com.ixnezo.base.tv.entities.Settings loadSettings() {
        com.ixnezo.base.tv.entities.Settings settings = settingsDao.get();
        if (settings == null){
            settings = defaultSettings();
        }
        return settings;
    }

    @Override
    public void storeSettings(@NonNull com.ixnezo.base.tv.entities.Settings settings) {
        settingsDao.save(settings);
    }

    @NonNull
    private com.ixnezo.base.tv.entities.Settings defaultSettings() {
        com.ixnezo.base.tv.entities.Settings s = new com.ixnezo.base.tv.entities.Settings();
        s.setMinZoom(0);
        s.setMaxZoom(6);
        s.setInterviewZoom(0);
        s.setServerUrl("");
        s.setVideoBitrate(2202009L);
        return s;
    }

    @Override
    public Bookmark findBookmark(String bmnam) {
        com.ixnezo.base.tv.entities.Settings settings = settingsDao.get();
        if(settings != null) {
            for (Bookmark bookmark : settings.getBookmarks()) {
                if (bookmark.getName().equalsIgnoreCase(bmnam)) {
                    return bookmark;
                }
            }
        }
        return null;
    }
}
