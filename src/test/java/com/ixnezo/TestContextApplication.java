package com.ixnezo;

import android.provider.Settings;

/**
 * The app as Robolectric starts it in tests (it picks the Test-prefixed class): Robolectric's
 * device has no Android id, so this gives it one before the app reads it, as a device has.
 */
public class TestContextApplication extends ContextApplication {
    @Override
    public void onCreate() {
        Settings.System.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "cam-4711");
        super.onCreate();
    }
}
