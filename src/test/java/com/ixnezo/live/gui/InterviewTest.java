/*
 * Covers interviews on top of FilmTabBase: recording on the Film tab's interview page, listing and
 * deleting in the interview center tab, and cutting in its editor. Tests either record through the
 * UI or plant a finished interview with recordedInterview, which writes a game folder, a clip
 * copied from a test resource and a JSON description beside it. openInterviewCenter selects the
 * fourth tab and lays out its queue list, and openEditor presses a card's cut button and checks
 * that the editor's video view received the clip's path. Results are read back from the files
 * under vidiv and from UploadQueueInfoServiceImpl's queue.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixnezo.TestSupport;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.bl.UploadQueueInfoServiceImpl;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.InterviewBinding;
import com.ixnezo.vicam.databinding.InterviewCenterQueueBinding;
import com.ixnezo.vicam.databinding.InterviewCenterQueueItemBinding;
import com.ixnezo.vicam.databinding.InterviewEditorBinding;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interviews: recorded on the Film tab, listed, deleted and cut in the interview center. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest extends FilmTabBase {

    /** Creates the match and opens the interview page from the pause screen. */
    private InterviewBinding openInterviewPage() {
        createLeagueMatch();
        next();
        // From the pause screen, page 6, the interview button is expected to lead to page 8.
        pageView(6).findViewById(R.id.interview_button).performClick();
        TestSupport.idle();
        assertEquals(8, page());
        return DataBindingUtil.getBinding(pageView(8));
    }

    private List<File> interviewFiles(String suffix) {
        // Takes the first folder under vidiv, so at least one interview folder has to exist;
        // get(0) throws otherwise.
        List<File> folders = FileIO.getFileList("/ixnezo/vicam/vidiv/", null);
        return FileIO.getFileList(folders.get(0).getPath(), suffix);
    }

    /**
     * An interview recorded earlier during the game started at 1700000000000: the device's
     * recorder wrote the clip, the app its description.
     */
    private File recordedInterview() throws Exception {
        // The game folder and the interview folder share the game start 1700000000000, which links
        // the interview to that game.
        FileIO.writeFile("/ixnezo/vicam/upload/1700000000000/", "game.pro", "{}");
        File folder = new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/vidiv/1700000000000");
        folder.mkdirs();
        File mp4 = new File(folder, "1700000001000.mp4");
        // Files.copy throws if the target already exists, so the clip is written once per test.
        try (InputStream clip = getClass().getResourceAsStream("/media/clip.mp4")) {
            Files.copy(clip, mp4.toPath());
        }
        // The description starts 1700000001000 - 1700000000000 = 1000 ms into the game, lasts 6000
        // ms and belongs to team 1.
        InterviewVideo video = new InterviewVideo(1);
        video.setPath(mp4.getPath());
        video.setStartTime(1700000001000L);
        video.setDuration(6000);
        video.setTeamId(1);
        FileIO.writeFile(new File(folder, "1700000001000.txt"), new Gson().toJson(video));
        return mp4;
    }

    private RecyclerView openInterviewCenter() {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(3).select();
        TestSupport.idle();
        // Page 0 of the interview pager holds the queue, and page 1 the editor.
        View center = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.interview_control_view_pager + ":0").getView();
        RecyclerView list = ((InterviewCenterQueueBinding) DataBindingUtil.getBinding(center)).interviewQueueRecyclerView;
        // The cards exist as child views only after the list has been laid out, which card()
        // relies on.
        TestSupport.layOut(list);
        return list;
    }

    private InterviewCenterQueueItemBinding card(RecyclerView list, int position) {
        // The position counts laid-out child views, not adapter positions.
        return DataBindingUtil.getBinding(list.getChildAt(position));
    }

    private InterviewEditorBinding openEditor(File mp4) {
        RecyclerView list = openInterviewCenter();
        card(list, 0).fabIvcut.performClick();
        TestSupport.idle();
        View editor = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.interview_control_view_pager + ":1").getView();
        InterviewEditorBinding binding = DataBindingUtil.getBinding(editor);
        assertEquals(mp4.getPath(), shadowOf(binding.iveditsurface).getVideoURIString());
        return binding;
    }

    @Test
    public void recordedInterviewIsSavedAndListedInTheInterviewCenter() throws Exception {
        InterviewBinding interview = openInterviewPage();
        interview.fabIvrec.performClick();
        // Advancing the clock 5100 ms is expected to show 00:05 and to store 0 minutes and 5
        // seconds.
        TestSupport.idleFor(5100);
        assertEquals("00:05", interview.ivRecIndicateTV.getText().toString());
        interview.fabIvrecStop.performClick();

        InterviewVideo saved = new Gson().fromJson(FileIO.readFile(interviewFiles(".txt").get(0)), InterviewVideo.class);
        assertEquals(1L, saved.getTeamId());
        assertEquals(0, saved.getTimeMin());
        assertEquals(5, saved.getTimeSec());
        assertEquals(1, openInterviewCenter().getAdapter().getItemCount());
    }

    @Test
    public void interviewStopsByItselfAfterOneAndAHalfMinutes() throws Exception {
        InterviewBinding interview = openInterviewPage();
        interview.fabIvrec.performClick();
        long start = SystemClock.uptimeMillis();
        // Advances one second at a time, up to 120 seconds, until a description file appears. The
        // recording must stop by itself after more than 85 seconds and store 1 minute 31 seconds.
        for (int i = 0; i < 120 && interviewFiles(".txt").isEmpty(); i++) {
            TestSupport.idleFor(1000);
        }
        assertTrue(SystemClock.uptimeMillis() - start > 85_000);
        InterviewVideo saved = new Gson().fromJson(FileIO.readFile(interviewFiles(".txt").get(0)), InterviewVideo.class);
        assertEquals(1, saved.getTimeMin());
        assertEquals(31, saved.getTimeSec());
        // After stopping by itself, the indicator is expected back at 00:00.
        assertEquals("00:00", interview.ivRecIndicateTV.getText().toString());
    }

    @Test
    public void deletingAnInterviewRemovesItsFilesAndCard() throws Exception {
        File mp4 = recordedInterview();
        RecyclerView list = openInterviewCenter();
        assertEquals(1, list.getAdapter().getItemCount());

        card(list, 0).fabIvdel.performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mp4.exists());
        assertFalse(new File(mp4.getPath().replace(".mp4", ".txt")).exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void cuttingBetweenTwoMarksQueuesTheClipForUpload() throws Exception {
        File mp4 = recordedInterview();
        InterviewEditorBinding editor = openEditor(mp4);
        shadowOf(editor.iveditsurface).setDuration(6000);
        // The editor is given a 6000 ms duration and its prepared callback is invoked by hand, so
        // it sees the clip as loaded.
        shadowOf(editor.iveditsurface).getOnPreparedListener().onPrepared(null);
        TestSupport.idle();
        editor.startStopControl.onWindowFocusChanged(true);
        View startMark = editor.startStopControl.findViewById(R.id.startMark);
        // Dragging the start mark to a quarter of the width puts the cut start near 6000 / 4 =
        // 1500 ms. Hence the check below that it lies between 1000 and 2000, with the duration
        // equal to the remaining 6000 ms minus the start.
        drag(startMark, editor.startStopControl.getWidth() / 4f);
        // The mark follows the finger that holds it by its centre.
        assertEquals(editor.startStopControl.getWidth() / 4f, startMark.getX() + startMark.getWidth() / 2f, 1f);

        editor.ivEditConfirmButton.performClick();
        android.app.Dialog title = TestSupport.latestDialog();
        // The title dialog's text field is found by searching its window's views.
        EditText text = findEditText(title.getWindow().getDecorView());
        text.setText("Coach");
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the title returns the interview pager to the queue page.
        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.interview_control_view_pager)).getCurrentItem());

        UploadQueueInfoServiceImpl queue = new UploadQueueInfoServiceImpl();
        // The cut clip reaches the upload queue in the background, so the test waits for it.
        TestSupport.idleUntil(() -> queue.getUploadQueue().size() == 1);
        ExtendedVideo clip = queue.getUploadQueue().get(0);
        // The queued clip's description is "Interview " followed by the title typed.
        assertEquals("Interview Coach", clip.getDesc());
        assertTrue(clip.getStartTime() > 1000 && clip.getStartTime() < 2000);
        assertEquals(6000 - clip.getStartTime(), clip.getDuration());
        assertTrue(new File(clip.getPath()).length() > 0);
        // The source clip is removed, and an ivupload folder named after the game start holds the
        // upload.
        assertFalse(mp4.exists());
        assertTrue(new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/ivupload/1700000000000").isDirectory());
    }

    @Test
    public void cancellingTheEditorKeepsTheInterview() throws Exception {
        File mp4 = recordedInterview();
        InterviewEditorBinding editor = openEditor(mp4);
        editor.ivEditCancelButton.performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.interview_control_view_pager)).getCurrentItem());
        assertTrue(mp4.exists());
        assertTrue(new UploadQueueInfoServiceImpl().getUploadQueue().isEmpty());
    }

    private static void drag(View mark, float toX) {
        long now = SystemClock.uptimeMillis();
        // Touches down at the mark's centre, moves to toX and lifts there, with y fixed at 0 and
        // events 10 ms apart.
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mark.getX() + mark.getWidth() / 2f, 0, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 0, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 0, 0));
        TestSupport.idle();
    }

    /**
     * Depth-first search that returns the first EditText found, or null if the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
