/*
 * Surface view that shows a camera's live preview and tracks how far the preview got. The surface
 * callbacks attach and start the camera when the surface appears and mark the preview destroyed
 * when it goes, while updateCamera and restart rebind the preview to a camera on demand. The
 * camera itself is never opened or released here. normalizeTouch turns view pixels into fractions
 * of the view size.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {



    private SurfaceHolder mHolder;
    private Camera mCamera;

    /**
     * Reflects the last step reached; after a failed call it stays at whichever step last
     * succeeded.
     */
    private PreviewState previewState = PreviewState.CREATED;


    Logger log = LoggerFactory.getLogger(CameraPreview.class);

    public class NormalizedTouchPoint {
        public final float x;
        public final float y;

        public NormalizedTouchPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    public PreviewState getPreviewState() {
        return previewState;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        log.debug("previewState " + previewState);
        try {
            // On failure the state is left unchanged and the error is only logged.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            previewState = PreviewState.STARTED;
        } catch (Exception ex) {
            log.warn("Error setting camera preview Exception " + ex.getMessage(), ex);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        log.debug("holder: {}", holder);
        // Releasing the camera is left to the activity.
        previewState = PreviewState.DESTROYED;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        log.info("holder: {}, format: {}, width: {}, height: {}", holder, format, w, h);

        if (mHolder.getSurface() == null){
            // preview surface does not exist
        }
    }

    public void updateCamera(Camera c) {
        log.debug("camera: {}, previewState: {}", c, previewState);
        // The new camera is kept even if the following steps fail, so restart retries with it.
        mCamera = c;
        try {
            mCamera.stopPreview();
            previewState = PreviewState.STOPPED;
            mCamera.setPreviewDisplay(mHolder);
            previewState = PreviewState.CREATED;
            mCamera.startPreview();
            previewState = PreviewState.STARTED;
        } catch (IOException e) {
            log.error("Error starting camera preview IOException " + e.getMessage(), e);
        } catch (Exception e) {
            log.error("Error starting camera preview Exception " + e.getMessage(), e);
        }
    }


    public void restart(){
        log.debug("mCamera" + mCamera);
        // Without a camera there is nothing to rebind.
        if (mCamera != null)
            updateCamera(mCamera);
    }

    /**
     * Example: a touch at x 540 on a view 1080 pixels wide gives 0.5; a zero-sized view yields
     * infinity or NaN, since this is float division.
     */
    public NormalizedTouchPoint normalizeTouch(int x, int y) {
        return new NormalizedTouchPoint(
            (float)x/getWidth(),
            (float)y/getHeight()
        );
    }

    public enum PreviewState {
        CREATED,
        STARTED,
        STOPPED,
        DESTROYED
    }



}
