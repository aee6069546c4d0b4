package com.ixnezo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import android.app.Dialog;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.ioc.module.UploadServiceModule;
import com.ixnezo.live.gui.NewStartActivity;
import com.ixnezo.upload.AuthService;
import com.ixnezo.version.impl.AndroidVersionStorage;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.live.settings.SettingsServiceImpl;

import java.io.File;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
     * Gives Robolectric's camera what the device's has: several focus modes, a zoom of 99 steps
     * and an exposure compensation of -3 to 3.
     */
    public static void giveCamera() {
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFocusModes("auto", "continuous-video", "infinity");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "99");
        parameters.set("zoom", "0");
        parameters.set("min-exposure-compensation", "-3");
        parameters.set("max-exposure-compensation", "3");
        camera.setParameters(parameters);
        camera.release();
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

    /** Marks the start-up migrations as done, as on a device where the app ran before. */
    public static void markMigrated() {
        new AndroidVersionStorage(RuntimeEnvironment.getApplication()).storeHighestSuccessVersion(6);
    }

    /** Starts the launcher activity and lets start-up run until it has started the upload service. */
    public static NewStartActivity startApp() throws InterruptedException {
        NewStartActivity activity = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        idleUntil(() -> shadowOf(activity).peekNextStartedService() != null);
        return activity;
    }

    /** The view of the first fragment of the given class that the activity shows. */
    public static View fragmentView(NewStartActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A game of FC Riverside against SV Hillton in League I North, the given days from now. */
    public static TransportGame game(long daysFromNow) {
        TransportGame game = new TransportGame();
        game.setCompetiton_id(11L);
        game.setTeam_home_id(1L);
        game.setTeam_home_goals(0L);
        game.setTeam_away_id(3L);
        game.setTeam_away_goals(0L);
        game.setType(TransportGame.Type.LIVE);
        game.setDate(new Date(System.currentTimeMillis() + daysFromNow * 86400000L));
        return game;
    }

    /** Holds a game and a scene of this camera on the server, through the app's upload classes. */
    public static long holdScene(StubServer server) {
        UploadServiceModule module = new UploadServiceModule();
        AuthService auth = module.providesAuthService(new ConnectorModule().providesDeviceIdService(RuntimeEnvironment.getApplication()));
        TransportVideo scene = new TransportVideo();
        scene.setGame_id(module.providesGameUpload(auth).addGame(server.getUrl(), game(0)));
        scene.setMinute(12L);
        scene.setAdditional_minute(0L);
        return module.providesVideoUpload(auth).addVideo(server.getUrl(), scene).getId();
    }

    /** Lays a view out on a 900 px square, so that a list creates its rows. */
    public static void layOut(View view) {
        int size = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 900, 900);
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The dialog shown last, after the looper ran. */
    public static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a dialog's message or title view. */
    public static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the support AlertDialog shown last and runs the looper. */
    public static void clickDialogButton(int which) {
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 10);
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == seconds * 40) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
