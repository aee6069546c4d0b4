/*
 * Records a league match on the Film tab's record page and checks what each action leaves behind.
 * Every test starts with startMatch, which creates the match and starts the first half. The test
 * then clicks buttons, works dialogs or sends touches on the record view. The helpers read the
 * results back from the single game folder under the upload directory: event files filtered by
 * type, clip descriptions and the game file. Results written in the background are awaited with
 * TestSupport idling before they are read.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.entities.Event;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.gui.helper.MatchInfoProvider;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recording a game on the Film tab's record page. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends FilmTabBase {
    /**
     * Set by startMatch; text() reads from it, so startMatch must run first.
     */
    private View record;

    /** Creates the match and starts its first half at minute 10. */
    private void startMatch() {
        createLeagueMatch();
        record = startHalf();
    }

    private File gameFolder() {
        // Takes the first entry of the upload directory, so each test relies on exactly one game
        // folder existing.
        return FileIO.getFileList("/ixnezo/vicam/upload/", null).get(0);
    }

    private List<Event> events(long type) {
        List<Event> events = new ArrayList<>();
        // Parses each .event file in the game folder with Gson and keeps the ones whose type
        // equals the argument.
        for (File f : FileIO.getFileList(gameFolder().getPath(), ".event")) {
            Event e = new Gson().fromJson(FileIO.readFile(f), Event.class);
            if (e.getType() == type) {
                events.add(e);
            }
        }
        return events;
    }

    private String text(int id) {
        return ((TextView) record.findViewById(id)).getText().toString();
    }

    @Test
    public void startWhistleStartsTheHalfTheClockAndTheRecorder() throws Exception {
        startMatch();

        assertEquals(MatchInfoProvider.State.half1, film.getGameState());
        assertEquals(1, events(Event.EVENT_TYPE_STARTING_WHISTLE).size());
        // The half was started at minute 10; idling the clock by 60,000 ms below moves the view
        // model to minute 11.
        assertEquals(10, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        TestSupport.idleFor(60_000);
        assertEquals(11, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        assertTrue(activity.videoManager.getMediaRecorder().getCurrentVideo().getPath().contains("/ixnezo/vicam/vid/"));
    }

    @Test
    public void teamThenBookmarkRecordsTheEventScoresAndHandsTheClipToTheCutter() throws Exception {
        startMatch();
        // Clicking the home team opens an overlay with two bookmark buttons; the first has the
        // colour #ff0033, and clicking it scores a goal for team 1.
        record.findViewById(R.id.action_team1).performClick();
        ViewGroup buttons = record.findViewById(R.id.overlay_action_button_container_1);
        assertEquals(2, buttons.getChildCount());
        assertEquals(Color.parseColor("#ff0033"), ((ColorDrawable) buttons.getChildAt(0).getBackground()).getColor());
        buttons.getChildAt(0).performClick();
        TestSupport.idle();

        assertEquals("1 : 0", text(R.id.tv_score));
        Event goal = events(Event.EVENT_TYPE_BOOKMARK).get(0);
        assertEquals(1L, goal.getTeamHomeScore());
        assertEquals(1L, (long) goal.getTeamId().getValue());
        // The clip's description lands beside it once the cutter has had it.
        TestSupport.idleUntil(() -> FileIO.getFileList(gameFolder().getPath(), ".txt") != null
                && !FileIO.getFileList(gameFolder().getPath(), ".txt").isEmpty(), 30);
        // The clip description is the ExtendedVideo JSON: team 1, type 2, 5000 ms long, and the
        // team's own score 1.
        ExtendedVideo clip = new Gson().fromJson(FileIO.readFile(FileIO.getFileList(gameFolder().getPath(), ".txt").get(0)), ExtendedVideo.class);
        assertEquals(1L, clip.getTeamId());
        assertEquals(2L, clip.getType());
        assertEquals(5000L, clip.getDuration());
        assertEquals(1, clip.getTeamSelfScore());
    }

    @Test
    public void noTeamBookmarkAfterAGuestActionNamesNoTeamInItsEvent() throws Exception {
        startMatch();
        record.findViewById(R.id.action_team2).performClick();
        ((ViewGroup) record.findViewById(R.id.overlay_action_button_container_1)).getChildAt(1).performClick();
        // The neutral button stays disabled for a while after the guest action, so the test waits
        // for it and then idles another second before clicking.
        TestSupport.idleUntil(() -> record.findViewById(R.id.btn_neutral_action).isEnabled());
        TestSupport.idleFor(1_000);
        record.findViewById(R.id.btn_neutral_action).performClick();
        ((ViewGroup) record.findViewById(R.id.overlay_action_button_container_1)).getChildAt(0).performClick();
        TestSupport.idle();

        List<Event> bookmarks = events(Event.EVENT_TYPE_BOOKMARK);
        assertEquals(2, bookmarks.size());
        for (Event e : bookmarks) {
            // Each bookmark event names team 0 exactly when its bookmark id is 4. Together with
            // the check below, one of the two clicks is the no-team bookmark and the other keeps
            // its team.
            assertEquals(e.getBookmarkId().getValue() == 4L, e.getTeamId().getValue() == 0L);
        }
        assertTrue(bookmarks.stream().anyMatch(e -> e.getBookmarkId().getValue() == 4L));
    }

    @Test
    public void scoreAndTimeDialogChangesMinuteScoresAndTheGameFile() throws Exception {
        startMatch();
        record.findViewById(R.id.score_container).performClick();
        TestSupport.idle();
        // Sets minute 30 and a score of 2 : 1 in the dialog's pickers before confirming with the
        // positive button.
        android.app.Dialog dialog = TestSupport.latestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPickerTime)).setValue(30);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerScoreTeam1)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerScoreTeam2)).setValue(1);
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals("2 : 1", text(R.id.tv_score));
        assertEquals(30, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        File pro = new File(gameFolder(), "game.pro");
        // The game file is rewritten in the background; a read may meet it half written.
        TestSupport.idleUntil(() -> {
            try {
                PostGame game = new Gson().fromJson(FileIO.readFile(pro), PostGame.class);
                return game != null && game.getTeams().get(0).getGoals() == 2 && game.getTeams().get(1).getGoals() == 1;
            } catch (JsonSyntaxException halfWritten) {
                return false;
            }
        });
    }

    @Test
    public void pauseWhistleEndsTheHalfAndClosingEndsTheGame() throws Exception {
        startMatch();
        // Saved before the half ends, because the game export must list this segment first.
        String segment = activity.videoManager.getMediaRecorder().getCurrentVideo().getPath();
        record.findViewById(R.id.endButton).performClick();
        // Confirming the end dialog moves the state to beforeHalf2, writes one final-whistle event
        // and shows page 6, the pause page.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MatchInfoProvider.State.beforeHalf2, film.getGameState());
        assertEquals(1, events(Event.EVENT_TYPE_FINAL_WHISTLE).size());
        assertEquals(6, page());

        View pause = pageView(6);
        pause.findViewById(R.id.end_button).performClick();
        // Confirming the pause page's end dialog writes finished.fin, exports a .game file to the
        // vid directory whose "videos" list starts with the recorded segment, and finishes the
        // activity.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(gameFolder(), "finished.fin").exists());
        List<File> exports = FileIO.getFileList("/ixnezo/vicam/vid/", ".game");
        Map<?, ?> export = new Gson().fromJson(FileIO.readFile(exports.get(0)), Map.class);
        assertEquals(segment, ((List<?>) export.get("videos")).get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchFocusesAndTheZoomToggleZoomsTheCamera() throws Exception {
        startMatch();
        View preview = ((ViewGroup) record.findViewById(R.id.parent_record_view)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (10, 10) on the preview's first child is enough to request autofocus on
        // the camera.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shadowOf(activity.cameraManager.getCamera()).hasRequestedAutoFocus());

        record.findViewById(R.id.toggle_record_zoom).performClick();
        // The zoom toggle sets the camera's zoom parameter to 6.
        assertEquals(6, activity.cameraManager.getCamera().getParameters().getZoom());
    }
}
