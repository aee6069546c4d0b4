/*
 * Polls the playback position through the view's own message queue while the view is attached to a
 * window. Attaching posts the polling task, which reschedules itself after every interval.
 * Detaching removes the task, so a detached view leaves no pending task behind.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that reports the playback position in ms to its listener every PROGRESS_INTERVAL_MS
 * while it plays.
 */
public class VideoViewWithProgressListener extends VideoView {
    private static final long PROGRESS_INTERVAL_MS = 100;

    public interface VideoProgressListener {
        void onProgress(int ms);
    }

    private VideoProgressListener videoProgressListener;
    /**
     * Reposts itself even while paused or without a listener, so reports resume as soon as
     * playback starts or a listener is set.
     */
    private final Runnable reportProgress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && videoProgressListener != null) {
                videoProgressListener.onProgress(getCurrentPosition());
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoViewWithProgressListener(Context context) {
        super(context);
    }

    public VideoViewWithProgressListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoProgressListener(VideoProgressListener videoProgressListener) {
        this.videoProgressListener = videoProgressListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The task runs on the view's UI thread, so the listener is called there too.
        post(reportProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(reportProgress);
        super.onDetachedFromWindow();
    }
}
