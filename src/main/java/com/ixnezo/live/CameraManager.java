/*
 * Contract for a camera wrapper that moves through the CREATED, OPENED and RELEASED states via
 * open and release, and exposes the raw Camera, zoom control and point focusing with a completion
 * callback.
 */
package com.ixnezo.live;

import android.hardware.Camera;

import com.annimon.stream.function.Consumer;
import com.ixnezo.live.cameraconfiguration.CameraConfigurable;
import com.ixnezo.live.gui.helper.AutofocusViewCallback;

public interface CameraManager extends CameraConfigurable {

    enum CameraState {CREATED, OPENED, RELEASED}

    void open();
    void release();

    CameraState getState();

    Camera getCamera();
    int getMaxZoom();
    void setZoom(int newZoom);
    void setZoom(boolean up);

    void setAutofocusViewCallback(AutofocusViewCallback callback);

    void focus(float x, float y, Consumer<Void> callback);
}
