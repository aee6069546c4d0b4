/*
 * Android migration manager that keeps its progress in SharedPreferences through
 * AndroidVersionStorage and lists the app's migration steps under keys 0 to 6. These keys set the
 * run order and are the values that get persisted. A new step therefore needs a key above 6, and
 * existing keys must keep their actions, or installed apps would skip or repeat steps.
 */
package com.ixnezo.version.impl;

import android.content.Context;

import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.version.VersionChangeAction;
import com.ixnezo.version.VersionChangeManager;

import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidVersionChangeManager extends VersionChangeManager {
    private static final Logger log = LoggerFactory.getLogger(AndroidVersionChangeManager.class);
    private final SettingsService settingsService;

    public AndroidVersionChangeManager(Context context, SettingsService settingsService) {
        super(new AndroidVersionStorage(context));
        this.settingsService = settingsService;
    }

    @Override
    protected SortedMap<Integer, VersionChangeAction> getVersionActions() {
        // A fresh TreeMap is built on each call; it keeps keys in ascending order, which the base
        // class relies on when it runs tailMap.
        SortedMap<Integer, VersionChangeAction> result = new TreeMap<>();
        // On a fresh install the stored version is -1, so every step runs, starting with this wipe
        // of app data.
        result.put(0, new Version0Action());
        result.put(1, new VersionDBToSqlLiteAction());
        result.put(2, new VersionJawoiToIxnezoChangeAction());
        result.put(3, new RemoveLogsFromSDCardCangeAction());
        result.put(4, new MoveSettingsToDbChangeAction(settingsService));
        result.put(5, new FinishFileHandlingChangeAction());
        result.put(6, new AddServerUrlToExistingPostGames(settingsService));
        return result;
    }
}
