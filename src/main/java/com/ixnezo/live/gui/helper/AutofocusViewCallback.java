package com.ixnezo.live.gui.helper;

/**
 * Told when the camera has finished focusing, so the view can enable its controls again.
 */
public interface AutofocusViewCallback {
    void fireAutofocusViewCallback();
}
