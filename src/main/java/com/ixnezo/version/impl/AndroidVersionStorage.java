/*
 * Keeps the handled migration version as one int in a private SharedPreferences file, and reads -1
 * when nothing has been stored yet.
 */
package com.ixnezo.version.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnezo.version.VersionStorage;

public class AndroidVersionStorage implements VersionStorage {

    private final Context context;

    public AndroidVersionStorage(Context ctx) {
        context = ctx;
    }

    @Override
    public int getHandledVersion() {
        SharedPreferences sp = context.getSharedPreferences("__version_storage", Context.MODE_PRIVATE);
        // The default -1 lies below key 0, so the first run applies every action.
        return sp.getInt("__version_number", -1);
    }

    @Override
    public void storeHighestSuccessVersion(int versionNumber) {
        SharedPreferences sp = context.getSharedPreferences("__version_storage", Context.MODE_PRIVATE);
        // commit writes synchronously, and the manager calls this method from its background
        // thread.
        sp.edit().putInt("__version_number", versionNumber).commit();
    }

}
