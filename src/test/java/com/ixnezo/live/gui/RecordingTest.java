package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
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
    private View record;

    /** Creates the match, picks minute 10 on the pause screen and opens the record page. */
    private void startHalf() throws Exception {
        createLeagueMatch();
        next();
        View pause = pageView(6);
        ((Spinner) pause.findViewById(R.id.minute_spinner)).setSelection(9);
        TestSupport.idleFor(100);
        pause.findViewById(R.id.record_button).performClick();
        TestSupport.idle();
        assertEquals(7, page());
        record = pageView(7);
        record.findViewById(R.id.startButton).performClick();
        TestSupport.idle();
    }

    private File gameFolder() {
        return FileIO.getFileList("/ixnezo/vicam/upload/", null).get(0);
    }

    private List<Event> events(long type) {
        List<Event> events = new ArrayList<>();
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
        startHalf();

        assertEquals(MatchInfoProvider.State.half1, film.getGameState());
        assertEquals(1, events(Event.EVENT_TYPE_STARTING_WHISTLE).size());
        assertEquals(10, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        TestSupport.idleFor(60_000);
        assertEquals(11, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        assertTrue(activity.videoManager.getMediaRecorder().getCurrentVideo().getPath().contains("/ixnezo/vicam/vid/"));
    }

    @Test
    public void teamThenBookmarkRecordsTheEventScoresAndHandsTheClipToTheCutter() throws Exception {
        startHalf();
        record.findViewById(R.id.action_team1).performClick();
        ViewGroup buttons = record.findViewById(R.id.overlay_action_button_container_1);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        TestSupport.idle();

        assertEquals("1 : 0", text(R.id.tv_score));
        Event goal = events(Event.EVENT_TYPE_BOOKMARK).get(0);
        assertEquals(1L, goal.getTeamHomeScore());
        assertEquals(1L, (long) goal.getTeamId().getValue());
        // The clip's description lands beside it once the cutter has had it.
        TestSupport.idleUntil(() -> FileIO.getFileList(gameFolder().getPath(), ".txt") != null
                && !FileIO.getFileList(gameFolder().getPath(), ".txt").isEmpty(), 30);
        ExtendedVideo clip = new Gson().fromJson(FileIO.readFile(FileIO.getFileList(gameFolder().getPath(), ".txt").get(0)), ExtendedVideo.class);
        assertEquals(1L, clip.getTeamId());
        assertEquals(2L, clip.getType());
        assertEquals(5000L, clip.getDuration());
        assertEquals(1, clip.getTeamSelfScore());
    }

    @Test
    public void scoreAndTimeDialogChangesMinuteScoresAndTheGameFile() throws Exception {
        startHalf();
        record.findViewById(R.id.score_container).performClick();
        TestSupport.idle();
        android.app.Dialog dialog = TestSupport.latestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPickerTime)).setValue(30);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerScoreTeam1)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerScoreTeam2)).setValue(1);
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals("2 : 1", text(R.id.tv_score));
        assertEquals(30, ((com.ixnezo.vicam.databinding.RecordBinding) android.databinding.DataBindingUtil.getBinding(record)).getRecordViewModel().getCurrentMinute());
        File pro = new File(gameFolder(), "game.pro");
        TestSupport.idleUntil(() -> new Gson().fromJson(FileIO.readFile(pro), PostGame.class).getTeams().get(0).getGoals() == 2);
        assertEquals(1, new Gson().fromJson(FileIO.readFile(pro), PostGame.class).getTeams().get(1).getGoals());
    }

    @Test
    public void pauseWhistleEndsTheHalfAndClosingEndsTheGame() throws Exception {
        startHalf();
        String segment = activity.videoManager.getMediaRecorder().getCurrentVideo().getPath();
        record.findViewById(R.id.endButton).performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MatchInfoProvider.State.beforeHalf2, film.getGameState());
        assertEquals(1, events(Event.EVENT_TYPE_FINAL_WHISTLE).size());
        assertEquals(6, page());

        View pause = pageView(6);
        pause.findViewById(R.id.end_button).performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(gameFolder(), "finished.fin").exists());
        List<File> exports = FileIO.getFileList("/ixnezo/vicam/vid/", ".game");
        Map<?, ?> export = new Gson().fromJson(FileIO.readFile(exports.get(0)), Map.class);
        assertEquals(segment, ((List<?>) export.get("videos")).get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchFocusesAndTheZoomToggleZoomsTheCamera() throws Exception {
        startHalf();
        View preview = ((ViewGroup) record.findViewById(R.id.parent_record_view)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shadowOf(activity.cameraManager.getCamera()).hasRequestedAutoFocus());

        record.findViewById(R.id.toggle_record_zoom).performClick();
        assertEquals(6, activity.cameraManager.getCamera().getParameters().getZoom());
    }
}
