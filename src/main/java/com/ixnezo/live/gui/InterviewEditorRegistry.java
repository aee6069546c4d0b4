/*
 * Package-private hook through which a page registers the active InterviewEditor.
 */
package com.ixnezo.live.gui;

interface InterviewEditorRegistry {
    void setInterviewEditor(InterviewEditor iEditor);
}
