/*
 * Wraps one recorded interview video as a bindable list item for the interview center. The
 * constructor computes the heading, start date, mm:ss duration, path and thumbnail once, and the
 * bindable getters only return those fixed values. The two Action factories return click handlers.
 * Removal asks for confirmation in a full-screen dialog, deletes the video and its .txt sidecar
 * through FileIO, then tells the owning fragment to reload. Editing hands the wrapped video to the
 * InterviewEditor.
 */
package com.ixnezo.live.gui.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.gui.InterviewCenterFragment;
import com.ixnezo.live.gui.InterviewEditor;
import com.ixnezo.live.gui.InterviewEditorFragment;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.viewmodel.helper.Action;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewCenterItemViewModel extends BaseObservable {

    private Activity mActivity;

    private static Logger log = LoggerFactory.getLogger(FileIO.class);

    private InterviewCenterFragment interviewCenterFragment;
    private InterviewEditorFragment interviewEditorFragment = null;
    private InterviewVideo interviewVideo;
    private final String descHead;
    private final String descDate;
    private final String descDur;
    private final String videoURL;
    private final Drawable thumbnail;
    private InterviewEditor interviewEditor;

    /**
     * Every description string is built here once, so later changes to the InterviewVideo do not
     * show up in the bound getters. The date pattern is read from the default_date_fmt string
     * resource, so the activity must be able to supply resources at construction time.
     */
    public InterviewCenterItemViewModel(Activity act, InterviewEditor interviewEditor, InterviewCenterFragment icef, InterviewVideo interviewVideo,
                                        final Drawable thumbnail)
        {
            mActivity = act;
            this.interviewEditor = interviewEditor;
            interviewCenterFragment = icef;
            this.interviewVideo = interviewVideo;

            descHead = "Interview #" + this.interviewVideo.getCount();


            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    mActivity.getResources().getString(R.string.default_date_fmt));
            descDate = dateFormat.format(this.interviewVideo.getStartTime());

            // Minutes are the whole minutes of the duration and seconds are the remainder, e.g.
            // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05. %02d only pads,
            // so a duration of 100 minutes or more prints with three minute digits.
            descDur = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(this.interviewVideo.getDuration()),
                    TimeUnit.MILLISECONDS.toSeconds(this.interviewVideo.getDuration()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.interviewVideo.getDuration()))
            );

            videoURL = this.interviewVideo.getPath();
            this.thumbnail = thumbnail;
            log.debug("CONSTRUCT descHead " + descHead + " descDate " + descDate + " descDur " + (descDur) + " vidURL " + videoURL + " thumbnail " + this.thumbnail );
        }

    @Bindable
    public String getVideoURL() { return videoURL; }

    @Bindable
    public String getDescHead() { return descHead; }

    @Bindable
    public String getDescDate() { return descDate; }

    @Bindable
    public String getDescDur() { return descDur; }

    @Bindable
    public Drawable getThumbnail() {
        return thumbnail;
    }

    /**
     * Each call returns a new handler, and nothing is deleted until the user presses the positive
     * button.
     */
    public Action onRemoveClick() {
        return () -> {

            // The metadata path is the video path with every ".mp4" replaced by ".txt", e.g.
            // /v/a.mp4 becomes /v/a.txt.
            final String videoMetaURL = videoURL.replace(".mp4", ".txt");
            log.debug("videoURL " + videoURL + " videoMetaURL " + videoMetaURL);

            final AlertDialog.Builder builder = new AlertDialog
                    .Builder(mActivity, R.style.CustomDialogStyle);
            builder.setCancelable(true);
            builder.setMessage(R.string.lbl_confirm_interview_delete);

            // Both files are deleted before reloadView is called, so the fragment rebuilds its
            // list without this interview.
            builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
                FileIO.deleteFile(videoMetaURL);
                FileIO.deleteFile(videoURL);
                dialog.dismiss();
                interviewCenterFragment.reloadView();
            });

            builder.setNegativeButton(R.string.lbl_cancel_action, (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog aDialog = builder.create();
            final FullScreenDialogWrapper fullScreenDialogWrapper = FullScreenDialogWrapper
                    .wrap(aDialog);
            fullScreenDialogWrapper.show();
        };
    }

    /**
     * Opens the editor on the wrapped InterviewVideo object itself rather than on the strings
     * computed in the constructor.
     */
    public Action onEditClick() {
        return () -> {
            log.debug("videoURL " + videoURL + " interviewCenterFragment " + interviewCenterFragment.getId() );
            interviewEditor.setEditorView(interviewVideo);
        };
    }

}
