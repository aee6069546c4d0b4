package com.ixnezo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.settings.SettingsServiceImpl;

import java.io.File;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the tests: the server replacement, stored settings and waiting. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The server replacement on a free loopback port, serving the shipped data set. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(0, new File("stubs/data"));
        server.start();
        return server;
    }

    /**
     * Gives Robolectric's device, which has none, an Android id, and lets PCID read it again: the
     * camera's id on the server.
     */
    public static String giveDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        android.provider.Settings.System.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "cam-4711");
        PCID.init(context);
        return PCID.get();
    }

    /** Stores the real settings: the server URL and, when synced is set, a sync date (no demo mode). */
    public static SettingsServiceImpl storeSettings(String serverUrl, boolean synced) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectorModule module = new ConnectorModule();
        SettingsServiceImpl service = module.providesSettingsServiceImpl(module.providesSettingsDao(module.providesDaoMaster(context)));
        Settings settings = service.loadSettings();
        settings.setServerUrl(serverUrl);
        settings.setLastSyncedDate(synced ? new Date() : null);
        service.storeSettings(settings);
        return service;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
