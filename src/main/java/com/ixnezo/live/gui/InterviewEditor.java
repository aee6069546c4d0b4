/*
 * Lets pages switch between the queue and editor views and share the selected video.
 */
package com.ixnezo.live.gui;

import android.view.View;

import com.ixnezo.live.InterviewVideo;

public interface InterviewEditor {
    void setCenterView();
    void setEditorView(InterviewVideo vid);
    InterviewVideo getVideo();
    View getView();



}
