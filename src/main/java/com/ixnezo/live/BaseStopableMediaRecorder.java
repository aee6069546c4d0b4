/*
 * Abstract, serializable base for recorders that also act as camera configuration targets; a
 * recording is started with an id, camera, preview and path.
 */
package com.ixnezo.live;

import android.support.annotation.Nullable;

import com.ixnezo.live.cameraconfiguration.CameraConfigurable;
import com.ixnezo.live.gui.CameraPreview;

import java.io.Serializable;

public abstract class BaseStopableMediaRecorder implements Serializable, CameraConfigurable {

    private static final long serialVersionUID = 1L;

    public abstract void start(long id, CameraManager cam, CameraPreview preview, String path);

    /**
     * stop may return null, so callers must check the result.
     */
    @Nullable
    public abstract Video stop(boolean failed);

    public abstract Video getCurrentVideo();
}
