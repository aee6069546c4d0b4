/*
 * A view model for an interview trim editor. It loads a video into a VideoView, keeps a start mark
 * and an end mark in milliseconds, and keeps playback looping between them. Drags on the mark
 * control are turned from pixels into seek-bar progress, clamped, sought to, and shown through
 * seekPosition. The progress and completion listeners send playback back to the start mark.
 * Confirming moves the clip and its .txt file into an upload folder and passes the marked span to
 * the convert manager. init must run first, or endMarkPos stays 0.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.gui.InterviewEditor;
import com.ixnezo.live.gui.StartStopMarkControl;
import com.ixnezo.live.gui.VideoViewWithProgressListener;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.viewmodel.helper.Action;
import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewEditorViewModel extends BaseObservable {

    private static Logger log = LoggerFactory.getLogger(InterviewEditorViewModel.class);

    public enum EditorPlayerState {PLAY, PAUSE}

    /**
     * Bound to the UI. It starts as PAUSE and changes only in startPlayback and stopPlayback.
     */
    public ObservableField<EditorPlayerState> editorPlayerState = new ObservableField<>(EditorPlayerState.PAUSE);

    /**
     * Mirrors the current playback position in ms. seekBarMax stays 1 until the prepared listener
     * supplies the real duration.
     */
    public ObservableInt seekPosition = new ObservableInt(0);
    public ObservableInt seekBarMax = new ObservableInt(1);

    /**
     * Both marks are video time in ms. An endMarkPos of 0 means unset, and the prepared listener
     * replaces it with the full duration.
     */
    private long startMarkPos = 0;
    private long endMarkPos = 0;
    /**
     * Wall-clock time of the last real seek, read by the throttled seek overload.
     */
    private long lastSeek = 0;

    private InterviewEditor interviewEditor;

    private final FragmentActivity mActivity;
    private VideoView videoView;

    private ConvertManager convertManager;

    public InterviewEditorViewModel(FragmentActivity activity, InterviewEditor interviewEditor, VideoView vView, ConvertManager convertManager) {
        this.interviewEditor = interviewEditor;
        this.mActivity = activity;
        this.videoView = vView;
        this.convertManager = convertManager;
    }

    public void init(String videoPath) {
        Uri uri = Uri.parse(videoPath);
        if (videoView != null) {
            videoView.setVideoURI(uri);
            videoView.seekTo(1);
            // Runs once the player is prepared. The end mark is filled in only if still 0, so a
            // mark set earlier survives a later prepare.
            videoView.setOnPreparedListener(mp -> {
                seekBarMax.set(videoView.getDuration());
                if (endMarkPos == 0) {
                    endMarkPos = videoView.getDuration();
                }
            });
            videoView.requestFocus();
        }
    }

    public void show(){
        log.debug("");
    }

    public void hide() {
        stopPlayback();
    }

    private void startPlayback(){
        if (videoView != null) {
            videoView.start();
            editorPlayerState.set(EditorPlayerState.PLAY);
        }
    }

    private void stopPlayback(){
        if (videoView != null) {
            videoView.pause();
            editorPlayerState.set(EditorPlayerState.PAUSE);
        } else {
            log.warn("SEVERE: videoView is null");
        }
    }

    public Action onCheckClick(){
        return () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
            builder.setCancelable(true);

            builder.setMessage(R.string.lbl_confirm_interview_edit_ok_title);

            final EditText eText = new EditText(mActivity);
            eText.setHint(R.string.lbl_title);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            eText.setLayoutParams(lp);
            builder.setView(eText);

            // Switches the activity window to sticky immersive mode before the dialog opens, so
            // the system bars stay hidden behind it.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mActivity.getWindow().getDecorView()
                    .setSystemUiVisibility(
                             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // hide nav bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );

            // On OK, the clip is moved and then converted, and the editor returns to its center
            // view.
            builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
                InterviewVideo mVideo = interviewEditor.getVideo();

                log.debug("video start " + mVideo.getStartTime() + " duration " + mVideo.getDuration() + " startMark " + startMarkPos + " endMark " + endMarkPos + " etext " + eText.getText());
                log.debug("video path " + mVideo.getPath() + " url " + mVideo.getVideoUrl());

                // move files to ivupload, and cut.
                String[] gamIds = mVideo.getPath().split("/");
                String gamId = gamIds[gamIds.length-2];
                String ivUploadPath = DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_UPLOAD_FOLDER + gamId + "/";
                FileIO.moveFile(mVideo.getPath(), ivUploadPath);
                // The companion text file is found by replacing every ".mp4" in the path with
                // ".txt".
                FileIO.moveFile(mVideo.getPath().replace(".mp4", ".txt"), ivUploadPath);

                // Points the video at the same file name under the upload folder, so the
                // conversion reads from there.
                mVideo.setPath(ivUploadPath + new File(mVideo.getPath()).getName());

                log.debug("video CURRENT PATH " + mVideo.getPath());
                // For example, marks at 2000 and 9500 give a 7500 ms span starting at 2000.
                long duration = endMarkPos - startMarkPos;
                convertManager.convertInterviewVideo(mVideo, startMarkPos, duration, mVideo.getType(), mVideo.getTeamId(), "Interview " + eText.getText().toString(), mVideo.getGameTime());

                dialog.dismiss();
                interviewEditor.setCenterView();
            });
            builder.setNegativeButton(R.string.lbl_cancel_action, (dialog, which) -> dialog.dismiss());

            AlertDialog dialog = builder.create();
            // getWindow can return null, hence the guard before hiding the bars on the dialog
            // itself.
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            dialog.show();

        };
    }

    public Action onCancelClick(){
        return () -> {
            log.debug("");
            // Playback is paused before the discard confirmation appears, and it is not resumed if
            // the user backs out.
            stopPlayback();
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
            builder.setCancelable(true);

            builder.setMessage(R.string.lbl_confirm_interview_edit_cancel);
            builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
                interviewEditor.setCenterView();
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.lbl_cancel_action, (dialog, which) -> dialog.dismiss());

            AlertDialog aDialog = builder.create();

            FullScreenDialogWrapper.wrap(aDialog).show();
        };
    }

    public Action onPlayClick(){
        return () -> {
            log.debug("");
            startPlayback();
        };
    }

    public Action onPauseClick(){
        return () -> {
        log.debug("");
        stopPlayback();
        };
    }

    public StartStopMarkControl.PositionCallback getStartPosCallback() {
        return startPosPx -> {
            // Pixel offset becomes progress, is clamped to the seek bar, then drives both the
            // player and the bound position.
            startMarkPos = ensureBounds(markToProgress(startPosPx));
            seekToProgress(startMarkPos);
            seekPosition.set((int) startMarkPos);
        };
    }

    public StartStopMarkControl.PositionCallback getEndPosCallback() {
        return endPosPx -> {
            endMarkPos = ensureBounds(markToProgress(endPosPx));
            seekToProgress(endMarkPos);
            seekPosition.set((int) endMarkPos);
        };
    }

    /**
     * Clamps to the range from 0 to the seek bar's max. With a max of 60000, -300 becomes 0 and
     * 61000 becomes 60000.
     */
    private long ensureBounds(long pos){
        View view = interviewEditor.getView();
        assert view != null;
        return Math.min(Math.max(0, pos), ((SeekBar)view.findViewById(R.id.ivEditSeekBar)).getMax());
    }

    /**
     * The mark's offset is relative to the mark control, so the control's x is added before
     * measuring against the seek bar. With control x 40 and mark 160 the result is 200. With seek
     * bar x 50 and width 600 that is 0.25, and a max of 60000 gives 15000. The result is not
     * clamped here.
     */
    private long markToProgress(float pixelPosOfMark) {
        View view = interviewEditor.getView();
        assert view != null;
        View startStopControl = view.findViewById(R.id.startStopControl);
        float rawPixelOfMark = startStopControl.getX() + pixelPosOfMark;
        SeekBar seekbar = (SeekBar)view.findViewById(R.id.ivEditSeekBar);
        float percent = ((rawPixelOfMark - seekbar.getX()) / seekbar.getWidth());
        return (long)(seekbar.getMax() * percent);
    }

    public VideoViewWithProgressListener.VideoProgressListener getVideoProgressListener() {
        // Before the start mark, the player is sent back at most once per second. At or past the
        // end mark it jumps to the start at once, which makes the span loop. Inside the span, only
        // the position is mirrored.
        return ms -> {
            if(ms < startMarkPos) {
                seekToProgress(startMarkPos, true);
            } else if (ms >= endMarkPos) {
                seekToProgress(startMarkPos, false);
            }else {
                seekPosition.set(ms);
            }
        };
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player, so setting the progress from code does not
                // trigger a seek.
                if(fromUser) {
                    seekToProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        };
    }

    // With enforceOnce set, the seek is limited to one seek per second.
    private void seekToProgress(long progress, boolean enforceOnce) {
        // The check uses a strict >. With lastSeek at 10000, calls at 10800 and 11000 are skipped
        // and one at 11001 seeks.
        if (enforceOnce) {
            if(System.currentTimeMillis() > lastSeek + 1000) {
                seekToProgress(progress, false);
            }
        } else {
            // Progress is cast to int for VideoView. Every real seek records its time, whichever
            // path led here.
            videoView.seekTo((int)progress);
            lastSeek = System.currentTimeMillis();
        }
    }

    private void seekToProgress(long progress) {
        seekToProgress(progress, false);
    }

    /**
     * When the clip ends, playback restarts from the start mark. editorPlayerState is left
     * unchanged.
     */
    public MediaPlayer.OnCompletionListener getOnCompletionListener() {
        return mp -> {
            seekToProgress(startMarkPos);
            videoView.start();
        };
    }
}
