/*
 * Checks the app's info tab under Robolectric, with a StubServer started for each test and stopped
 * after it. startOnInfoTab marks the device as migrated, stores settings that point at the server
 * with the given synced flag, starts the app and returns the InfoFragment's view. Most tests then
 * wait with idleUntil for values that the tab loads in the background. The tests cover the status
 * figures taken from device files and the server, their reload after pause and resume, the refused
 * licence during an update, the sync's catalogue steps ending demo mode, the message dialog,
 * closing, and the camera settings dialog opened by tapping the camera name.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.CameraConfigurationViewBinding;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/** The info tab of the running app. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View startOnInfoTab(boolean synced) throws Exception {
        TestSupport.markMigrated();
        TestSupport.storeSettings(server.getUrl(), synced);
        return TestSupport.fragmentView(TestSupport.startApp(), InfoFragment.class);
    }

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void statusShowsWhatTheDeviceAndTheServerHold() throws Exception {
        // One description file in an upload folder, which the tab is expected to count as one
        // video in the queue.
        FileIO.writeFile("/ixnezo/vicam/upload/1/", "1.txt", "{\"mDesc\":\"Goal\"}");
        // One held scene with views one second and three days old: the expected figures are 2
        // total views and 1 today.
        long scene = TestSupport.holdScene(server);
        server.addView(scene, System.currentTimeMillis() - 1000);
        server.addView(scene, System.currentTimeMillis() - 3 * 86400000L);

        // Robolectric's shadow is made to report an active, connected Wi-Fi network, and the speed
        // text is then expected to read internet_fast.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        View info = startOnInfoTab(true);
        // Waits for both a server figure and a device figure, since they are loaded separately.
        TestSupport.idleUntil(() -> text(info, R.id.total_views).equals("2") && text(info, R.id.videos_in_queue).equals("1"));

        assertEquals("cam-4711", text(info, R.id.camera_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.not_synced).getVisibility());
        assertEquals("3.3.13", text(info, R.id.app_version));
        // "-" is what last_synced shows without a date; here it is expected to show one.
        assertNotEquals("-", text(info, R.id.last_synced));
        assertEquals("1", text(info, R.id.video_count));
        assertEquals("2", text(info, R.id.total_views));
        assertEquals("1", text(info, R.id.today_views));
        assertEquals("1", text(info, R.id.videos_in_queue));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.internet_fast), text(info, R.id.internet_speed));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lbl_internet_speed), text(info, R.id.upload_status_text));
    }

    @Test
    public void statusIsUpdatedAgainAfterThePauseAndResume() throws Exception {
        TestSupport.markMigrated();
        TestSupport.storeSettings(server.getUrl(), true);
        // Built through an ActivityController, unlike startOnInfoTab, so the test can pause and
        // resume the activity.
        ActivityController<NewStartActivity> app = Robolectric.buildActivity(NewStartActivity.class).setup();
        View info = TestSupport.fragmentView(app.get(), InfoFragment.class);
        TestSupport.idleUntil(() -> text(info, R.id.videos_in_queue).equals("0"));
        app.pause().resume();
        // The file is written only after resume, so the queue count reaching 1 shows the status
        // being loaded again after the resume.
        FileIO.writeFile("/ixnezo/vicam/upload/1/", "1.txt", "{\"mDesc\":\"Goal\"}");
        TestSupport.idleUntil(() -> text(info, R.id.videos_in_queue).equals("1"));
    }

    @Test
    public void updateWithTheLicenceRefusedSaysSyncIsNotPossibleAndStaysInDemoMode() throws Exception {
        View info = startOnInfoTab(false);
        // Starting with the flag false first shows the demo info dialog, which has to be dismissed
        // before the update button can be used.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE); // the demo info
        info.findViewById(R.id.update_button).performClick();
        // Confirms the update that the button asks about.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        String notPossible = RuntimeEnvironment.getApplication().getString(R.string.sync_not_possible);
        TestSupport.idleUntil(() -> TestSupport.dialogText(TestSupport.latestDialog(), android.R.id.message).endsWith(notPossible));
        // The refused licence is reported as the sync_not_possible text prefixed with "ERROR: ".
        assertEquals("ERROR: " + notPossible, TestSupport.dialogText(TestSupport.latestDialog(), android.R.id.message));
        // No last synced date is stored, so the app is expected to stay in demo mode.
        assertEquals(null, TestSupport.storeSettings(server.getUrl(), false).loadSettings().getLastSyncedDate());
    }

    @Test
    public void catalogueStepsOfTheSyncFillTheDatabaseAndEndDemoMode() throws Exception {
        SettingsServiceImpl settings = TestSupport.storeSettings(server.getUrl(), false);
        Connector connector = IocUtil.getAppComponent().connector();

        assertTrue(connector.updateLigas() && connector.updateClubs() && connector.updateTeamTypes()
                && connector.updateCompetitionTeams() && connector.updateTeams() && connector.updateCompetitionTypes());
        // syncFinished, called after the catalogue steps, is what stores the last synced date
        // checked below.
        connector.syncFinished();

        assertTrue(settings.loadSettings().getLastSyncedDate() != null);
        ConnectorModule module = new ConnectorModule();
        // ConnectorModule is built directly: it is expected to hand back a SettingsServiceImpl,
        // and its competition DAO to see the same 5 competitions that the sync stored.
        assertTrue(module.providesSettingsService(settings, null) instanceof SettingsServiceImpl);
        assertEquals(5, module.provideCompetitionDao(module.providesDaoMaster(RuntimeEnvironment.getApplication())).getAll().size());
    }

    @Test
    public void messagesAreShownSortedAndMarkingThemReadHidesThem() throws Exception {
        View info = startOnInfoTab(true);
        View button = info.findViewById(R.id.messages_button);
        // The messages button is expected to become visible only once new messages have been
        // loaded.
        TestSupport.idleUntil(() -> button.getVisibility() == View.VISIBLE);

        button.performClick();
        Dialog dialog = TestSupport.latestDialog();
        android.widget.ListView list = ((android.support.v7.app.AlertDialog) dialog).getListView();
        // The dialog lists the bookmark message first and the competitions message second, the
        // same order loadNewServerMessages gives.
        assertEquals("New bookmark buttons are available.", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("The competitions were updated: please update.", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // Confirming marks the messages read: the button is then hidden and no new messages
        // remain.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(0, IocUtil.getAppComponent().connector().loadNewServerMessages().getValue().size());
    }

    @Test
    public void closeAsksAndThenFinishes() throws Exception {
        View info = startOnInfoTab(true);
        info.findViewById(R.id.close_button).performClick();
        // The close button only asks; the activity finishes only after the positive answer.
        assertFalse(((android.app.Activity) info.getContext()).isFinishing());
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((android.app.Activity) info.getContext()).isFinishing());
    }

    @Test
    public void fiveTapsOnTheCameraNameConfigureTheCamera() throws Exception {
        TestSupport.giveCamera();
        View info = startOnInfoTab(true);
        // Five taps on the camera name are expected to open the camera settings dialog.
        for (int i = 0; i < 5; i++) {
            info.findViewById(R.id.camera_name).performClick();
        }
        Dialog dialog = TestSupport.latestDialog();
        AppCompatSpinner spinner = dialog.findViewById(R.id.focus_modes_spinner);
        CameraConfigurationViewBinding binding = DataBindingUtil.findBinding(spinner);
        assertEquals(Arrays.asList(-3, -2, -1, 0, 1, 2, 3), binding.getViewModel().getAvailableExposureCompensation());
        // The camera has no separate video sizes, so its preview sizes are offered.
        assertFalse(binding.getViewModel().getAvailableResolutions().isEmpty());
        // The last focus mode's text is taken before it is selected, so it can be compared with
        // what the camera reports afterwards.
        String chosen = spinner.getAdapter().getItem(spinner.getAdapter().getCount() - 1).toString();
        spinner.setSelection(spinner.getAdapter().getCount() - 1);
        TestSupport.idleUntil(() -> true);
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        CameraManager cameraManager = ((NewStartActivity) info.getContext()).cameraManager;
        // The camera is opened again so that its parameters show the focus mode the dialog
        // applied.
        cameraManager.open();
        Camera.Parameters parameters = cameraManager.getCamera().getParameters();
        assertEquals("infinity", chosen);
        assertEquals(chosen, parameters.getFocusMode());
    }
}
