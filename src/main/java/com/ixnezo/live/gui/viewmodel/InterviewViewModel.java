/*
 * Drives an interview recording screen: showing it opens the camera, attaches a camera preview
 * once and applies the saved zoom, and the start, pause, resume, stop and back actions change a
 * bindable recording state. Starting creates a display-time updater whose ticks flow into
 * setCurrentInterviewTime and starts the recorder in a folder named after the game's date.
 * Stopping ends the recorder, writes a JSON description of the clip as a .txt file beside the
 * video, and clears the timer. init must supply a game before start, or nothing is recorded. A
 * zoom change locks the toggle until the camera's autofocus callback unlocks it.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.gui.CameraPreview;
import com.ixnezo.live.gui.ChangeTimeScoreDialog;
import com.ixnezo.live.gui.ConfigurationFragment;
import com.ixnezo.live.gui.helper.AutofocusViewCallback;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.helper.DisplayTimeUpdaterImpl;
import com.ixnezo.live.gui.helper.MatchInfoProvider;
import com.ixnezo.live.gui.viewmodel.helper.Action;
import com.ixnezo.live.impl.CameraOpenException;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewViewModel extends BaseObservable
        implements ChangeTimeScoreDialog.NewTimeScore, AutofocusViewCallback {

    Logger log = LoggerFactory.getLogger(InterviewViewModel.class);

    public enum InterviewViewState {
        RECORDING, NOT_RECORDING, PAUSE
    }

    private final ConfigurationFragment confFragment;
    private final SettingsService settingsService;
    private boolean isShowing = false;
    private VideoManager mVideoManager = null;

    /**
     * Last time reported by the updater, exposed to the layout through getCurrentMinute and
     * getCurrentSecond.
     */
    private int mCurMin = 0;
    private int mCurSec = 0;

    private PostGame pGame = null;
    private ViewGroup root = null;
    /**
     * Keeps initView from adding a second preview to the layout when the screen is shown again.
     */
    private boolean isFirstShown = true;
    private boolean isZoomNear = false;
    private String farZoomText = null;
    private String nearZoomText = null;
    DisplayTimeUpdater mIVUpdater = null;

    /**
     * Set when recording starts and used by forwardVideoInterview both as the clip's start time
     * and to compute its duration.
     */
    private long mStartTime = 0;

    /**
     * Timer position saved on pause and written back into the updater on resume.
     */
    private long mStorMin = 0;
    private long mStorSec = 0;
    private int cnt = 0;
    private CameraPreview preview;
    private InterviewViewState interviewViewState = InterviewViewState.NOT_RECORDING;

    private final FragmentActivity activity;
    private final CameraManager cameraManager;
    /**
     * Called with null by the back action to move on from this screen.
     */
    private final Consumer<Void> next;

    public InterviewViewModel(
            ConfigurationFragment cf,
            FragmentActivity activity,
            ViewGroup root,
            CameraManager cameraManager,
            VideoManager videoManager,
            Consumer<Void> next,
            SettingsService settingsService
    )
    {
        confFragment = cf;
        this.settingsService = settingsService;
        this.activity = activity;
        this.root = root;
        this.cameraManager = cameraManager;
        mVideoManager = videoManager;
        this.next = next;
    }

    /**
     * A null game is ignored, so any game set by an earlier call stays in place.
     */
    public void init(PostGame pg) {
        log.warn("pg " + pg);

        if (pg != null) {
            pGame = pg;
            log.debug("gameId " + pGame.getId());
        }
    }

    public void show()
    {
        log.debug("isShowing " + isShowing);
        // The isShowing guard makes repeated show calls without a hide in between do nothing.
        if (!isShowing)
        {
            isShowing = true;

            log.info("isFirstShown " + isFirstShown + " this " + this + " preview " + preview);
            cameraManager.setAutofocusViewCallback(this);
            try {
                // If the camera cannot be opened, the dialog offers only finishing the activity,
                // and the rest of the setup is skipped.
                cameraManager.open();
            }
            catch (CameraOpenException e) {
                showCameraOpenFailedDialog();
                return;
            }
            if (isFirstShown) {
                // make sure the view was created once ONLY!
                initView();
                isFirstShown = false;
            }

            // The stored interview zoom is applied on every show, not just the first.
            int ivZoom = settingsService.loadSettings().getInterviewZoom();
            cameraManager.setZoom(ivZoom);

            log.debug("settings ivZoom " + ivZoom);

            if (preview != null)
                preview.restart();

            // Resets the bound time display to 00:00; this also goes through the auto-stop check,
            // which these values do not meet.
            setCurrentInterviewTime(0, 0);
        }
    }

    private void showCameraOpenFailedDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(R.string.lbl_open_camera_failed);
        // The dialog cannot be cancelled, so this button is the only way out of it.
        builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
            // close dialog and finish the activity
            dialog.dismiss();
            activity.finish();
        });
        builder.create().show();
    }

    public void hide()
    {
        if (isShowing)
        {
            isShowing = false;
            log.info("");

            // Stops the recorder whenever a visible screen is hidden, even if no recording was
            // started.
            mVideoManager.getMediaRecorder().stop(true);
        }
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    private void initView()
    {
        // The preview wraps the camera opened in show, so initView must run after
        // cameraManager.open succeeds.
        preview = new CameraPreview(getActivity(), mVideoManager.getCameraManager().getCamera());
        log.debug("preview " + preview);
        mVideoManager.setPreview(preview);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent_interview_view);
        // Index 0 puts the preview beneath the layout's other children, so the controls draw on
        // top of it.
        layout.addView(preview, 0);
    }

    private View findViewById(int resId) {
        return root.findViewById(resId);
    }

    /**
     * Counts the .txt files in every subfolder of the interview folder, and the caller adds one to
     * get the new clip's number. Example: subfolders holding 3 and 2 .txt files give 5, so the
     * next clip is number 6. Files lying directly in the interview folder are not counted as .txt
     * entries, and a null listing counts as zero.
     */
    private int getFileNumberInterviewSubfolders() {
        int cnt = 0;

        String ivPath = DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_SUB_FOLDER;
        log.debug("path " + ivPath + " parent " + new File(ivPath).getParent());
        List<File> subfolders = FileIO.getFileList(new File(ivPath).getAbsolutePath(), null);
        if (subfolders != null) {
            for (File folder : subfolders) {
                List<File> files = FileIO.getFileList(folder.getAbsolutePath(), ".txt");
                if (files != null) {
                    cnt += files.size();
                }
            }
        }
        return cnt;
    }

    private void forwardVideoInterview() {
        if (mIVUpdater == null) {
            log.warn("SEVERE mIVUpdater == null!");
            return;
        }

        // The stored minute is one less than the updater's minute, while the second is taken as it
        // is.
        long min = mIVUpdater.getMin() - 1;
        long sec = mIVUpdater.getSec();
        // Stays empty when the recorder has no current video, and the empty path is then handed to
        // addVideoInterview.
        String ivPath = "";

        if (mVideoManager.getMediaRecorder().getCurrentVideo() != null)
            ivPath = mVideoManager.getMediaRecorder().getCurrentVideo().getPath();

        InterviewVideo v = new InterviewVideo(getFileNumberInterviewSubfolders() + 1);
        v.setPath(ivPath);
        v.setStartTime(mStartTime);

        v.setDuration(System.currentTimeMillis() - mStartTime);

        Bookmark bookmark = settingsService.findBookmark("Interview");

        v.setType(bookmark != null ? bookmark.getIdnum() : 0L);
        // The clip is always linked to the first team in the game's team list.
        v.setTeamId(pGame.getTeams().get(0).getId());
        v.setTimeMin((int) min);
        v.setTimeSec((int) sec);
        v.setGameTime(confFragment.getGameState());

        log.debug("iv " + v);

        addVideoInterview(v);
    }

    public void addVideoInterview(InterviewVideo v)
    {
        // Concatenating with an empty string turns a null path into the text "null". Example:
        // "a/b/clip.mp4" becomes "a/b/clip.txt", which splits into directory "a/b/" and file
        // "clip.txt". A path without a slash gives an empty directory and the whole path as the
        // file name.
        String newPath = "" + v.getPath();

        log.debug("(1) newPath " + newPath);

        newPath = newPath.replace(".mp4", ".txt");

        log.debug("(2) newPath " + newPath);
        log.info("newPath " + newPath);
        String json = new Gson().toJson(v);
        String path = newPath.substring(0, newPath.lastIndexOf("/") + 1);
        String file = newPath.substring(newPath.lastIndexOf("/") + 1, newPath.length());
        log.debug("path " + path + " file " + file);
        FileIO.writeFile(path, file, json);
    }

    public Action onStartClick() {
        // Order matters: the timer is reset and started before mStartTime is taken, and the
        // recorder gets that same start time.
        return () -> {
            setInterviewViewState(InterviewViewState.RECORDING);

            showZoomControl();
            // An updater left over from an earlier run is reused and its counters are set back to
            // zero.
            if (mIVUpdater == null)
                mIVUpdater = new DisplayTimeUpdaterImpl(true);

            mIVUpdater.adjustMin(0);
            mIVUpdater.adjustSec(0);
            mIVUpdater.setListener((minute, second) -> setCurrentInterviewTime(minute, second));
            mIVUpdater.start(confFragment);

            log.debug("pGame " + pGame);

            mStartTime = System.currentTimeMillis();
            if (pGame != null) {
                log.debug("preview "
                        + preview
                        + " mIVUpdater "
                        + mIVUpdater
                        + " pGameTime "
                        + pGame.getDate().getTime());

                // The video goes into a subfolder of the interview folder named after the game
                // date in milliseconds, so all interviews of one game share a folder.
                mVideoManager.getMediaRecorder().start(
                        mStartTime,
                        mVideoManager.getCameraManager(),
                        preview,
                        Constants.VIDINTERVIEW_SUB_FOLDER + pGame.getDate().getTime() + "/"
                );
            } else {
                log.warn("SEVERE: pGame == null! NOT STARTING RECORDING!");
            }
        };
    }

    public Action onStopClick() {
        return () -> {
            setInterviewViewState(InterviewViewState.NOT_RECORDING);
            log.debug("onStopClick()");
            mVideoManager.getMediaRecorder().stop(true);
            // Must run before mIVUpdater is cleared below, since it reads the elapsed minute and
            // second from it. Without a game nothing was recorded, so there is nothing to forward.
            if (pGame != null) {
                forwardVideoInterview();
            }
            hideZoomControl();
            ((TextView) findViewById(R.id.ivRecIndicateTV)).setText(("00:00"));

            // Setting the updater to null makes the next start create a new one.
            if (mIVUpdater != null) {
                mIVUpdater.adjustMin(0);
                mIVUpdater.adjustSec(0);
                mIVUpdater.stop();
                mIVUpdater = null;
            } else {
                log.debug("mIVUpdater == null!");
            }
        };
    }

    public Action onPauseClick()
    {
        return () -> {
            log.debug("");

            setInterviewViewState(InterviewViewState.PAUSE);

            // The timer position is saved before pausing so onResumeClick can write it back. Only
            // the display timer pauses, and the recorder is not called.
            mStorMin = mIVUpdater.getMin();
            mStorSec = mIVUpdater.getSec();
            log.debug("mStorMin " + mStorMin + " mStorSec " + mStorSec);

            mIVUpdater.pause();
        };
    }

    public Action onResumeClick()
    {
        return () -> {
            log.debug("");
            setInterviewViewState(InterviewViewState.RECORDING);

            // Writes the saved position back into the updater before resuming, so the displayed
            // time continues from where it stopped.
            mIVUpdater.adjustMin((int) mStorMin);
            mIVUpdater.adjustSec((int) mStorSec);
            mIVUpdater.resume();
        };
    }

    public Action onBackClick() {
        return () -> {
            log.debug("gameState " + confFragment.getGameState());

            // Leaving is allowed only before the first half, before the second half or after the
            // second half; in any other game state the click is just logged.
            if (confFragment.getGameState() == MatchInfoProvider.State.beforeHalf1 ||
                    confFragment.getGameState() == MatchInfoProvider.State.beforeHalf2 ||
                    confFragment.getGameState() == MatchInfoProvider.State.afterHalf2) {
                next.accept(null);
            } else {
                log.warn("invalid gameState " + confFragment.getGameState()
                        + ", expected: State.beforeHalf1 or State.beforeHalf2 or State.afterHalf2");
            }
        };
    }

    @Bindable
    public boolean isZoomNear() {
        return isZoomNear;
    }


    public View.OnClickListener onToggleZoomClick() {
        return view -> {
            // The toggle stays disabled until fireAutofocusViewCallback enables it again, so a new
            // zoom change cannot start before autofocus reports back.
            disableZoomControl();

            boolean isChecked = ((ToggleButton) view).isChecked();
            mVideoManager.getCameraManager().setZoom(isChecked);
        };
    }

    private void showZoomControl()
    {
        // Shows the toggle and applies whatever state it is already in, so the camera zoom matches
        // the button when recording starts.
        ToggleButton toggleZoomButton = (ToggleButton) findViewById(R.id.toggle_interview_zoom);
        toggleZoomButton.setVisibility(View.VISIBLE);
        boolean checked = toggleZoomButton.isChecked();
        mVideoManager.getCameraManager().setZoom(checked);
    }

    private void disableZoomControl() {
        findViewById(R.id.toggle_interview_zoom).setEnabled(false);
    }

    private void enableZoomControlButton() {
        findViewById(R.id.toggle_interview_zoom).setEnabled(true);
    }

    private void hideZoomControl() {
        findViewById(R.id.toggle_interview_zoom).setVisibility(View.GONE);
    }

    @Override
    public void newTimeScore(int minute, int team1Score, int team2Score) {
        // no-op
    }

    @Override
    public void fireAutofocusViewCallback() {
        enableZoomControlButton();
    }

    /**
     * Receives each tick from the updater listener set in onStartClick and notifies the bound
     * minute and second properties.
     */
    public void setCurrentInterviewTime(int min, int sec) {
        mCurMin = min;
        mCurSec = sec;
        notifyPropertyChanged(BR.currentMinute);
        notifyPropertyChanged(BR.currentSecond);

        // stop the interview automatically once the time limit is passed
        if (min - 1 == Constants.INTERVIEW_MAX_MIN &&
            sec > Constants.INTERVIEW_MAX_SEC) {

            onStopClick().onAction();
        }
    }

    @Bindable
    public int getCurrentMinute() {
        return mCurMin;
    }

    @Bindable
    public int getCurrentSecond() {
        return mCurSec;
    }

    /**
     * Each change notifies the bound interviewViewState property, so the layout can switch its
     * buttons between recording, paused and idle.
     */
    private void setInterviewViewState(InterviewViewState state) {
        interviewViewState = state;
        notifyPropertyChanged(BR.interviewViewState);
    }

    @Bindable
    public InterviewViewState getInterviewViewState() {
        return interviewViewState;
    }

}
