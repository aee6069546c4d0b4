/*
 * Drives the device's camera through the legacy android.hardware.Camera API for a live preview.
 * open() acquires the camera, applies a 1280x720-bounded preview size and centre-focus defaults,
 * then overlays whatever the current CameraConfiguration specifies. Zoom, focus and getMaxZoom all
 * read the camera field, so they only act after open() and before release(). Zoom targets are
 * reached in small timed steps unless the configuration reports optical zoom, with step size and
 * delay derived in open() from the camera's maximum zoom. A preset zoom change is followed by an
 * autofocus pass, or by a direct notification to the view callback.
 */
package com.ixnezo.live.impl;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.annimon.stream.function.Consumer;
import com.ixnezo.base.Optional;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.cameraconfiguration.CameraConfiguration;
import com.ixnezo.live.gui.helper.AutofocusViewCallback;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("NewApi")
public class CameraManagerImpl implements CameraManager {

    Logger log = LoggerFactory.getLogger(CameraManagerImpl.class);
    /**
     * Static, so opens from every instance of this class are serialized on one lock, not just
     * opens on the same instance.
     */
    private static final Object mLock = new Object();
    private static final long serialVersionUID = 1L;

    /**
     * Time budget for sweeping the whole zoom range; open() divides it by the maximum zoom to get
     * the per-step delay.
     */
    private final static int ZOOM_DURATION_MS = 1000;
    private static final int STEPS_FOR_FULL_ZOOM = 50;

    private final SettingsService settingsService;
    private CameraConfiguration cameraConfiguration;


    /**
     * Target zoom level that zoom() moves towards; setZoom caps it at getMaxZoom() but does not
     * raise negative values.
     */
    private int mCurZoom;

    private CameraState cameraState = CameraState.CREATED;

    /**
     * Wall-clock time in milliseconds before which zoomInStart and zoomOutStart are ignored; the
     * stop methods push it 150 ms ahead.
     */
    private long lastZoom = 0;
    private boolean zoomIn = false;
    private boolean zoomOut = false;

    private Camera camera;

    /** Set once the first preview frame has arrived */
    private boolean previewStarted = false;

    /** Remember if we have called Camera.open() */
    private boolean isOpen = false;

    private AutofocusViewCallback autofocusViewCallback = null;


    /** Auto-computed delay between zoom steps, in millisecs */
    private int zoomSnoozeMs = 0;
    /** Auto-computed amount of change performed at each step */
    private int zoomStep = 0;



    /**
     * Starts from the device's basic camera configuration; onConfigure may replace it later.
     */
    public CameraManagerImpl(SettingsService settingsService) {
        this.settingsService = settingsService;
        mCurZoom = 0;
        this.cameraConfiguration = DeviceManager.getDevice().getBasicCameraConfiguration();
    }

    /**
     * Only acts when a camera is held. Clearing the preview callback first stops frames from
     * reaching this object, and resetting isOpen and camera lets a later open() acquire the camera
     * again.
     */
    @Override
    public void release() {
        if (camera != null) {
            log.warn("camera " + camera + " isOpen " + isOpen);
            camera.setPreviewCallback(null);
            camera.release();
            previewStarted = false;
            camera = null;
            isOpen = false;
            cameraState = CameraState.RELEASED;
        }
    }

    /**
     * isOpen is checked outside the lock, and the camera field is checked again inside it. Opening
     * while a camera is still held does nothing and leaves the state unchanged.
     */
    @Override
    public void open() {
        if (isOpen) {
            log.debug("cam ALREADY OPENED! SKIP!");
        } else {
            synchronized (mLock) {
                Camera c = null;
                if (camera == null) {
                    try {
                        c = Camera.open();

                        @SuppressWarnings("deprecation")
                        Optional<Integer> orientationAngle = cameraConfiguration.getOrientationAngle();
                        orientationAngle.consumeIfPresent(c::setDisplayOrientation);

                        // Reset before configuration, so configureCamera sees that no preview
                        // frame has arrived yet.
                        previewStarted = false;

                        Camera.Parameters p = c.getParameters();

                        // Defaults are applied first so that configureCamera's present values
                        // override them.
                        p = getCameraParamsCopy(p);

                        p = configureCamera(p);

                        c.setParameters(p);

                        camera = c;
                        // Every preview frame sets the flag; it becomes true once frames start
                        // flowing.
                        camera.setPreviewCallback((data, cam) -> previewStarted = true);
                        // Split the full zoom range into a fixed number of steps
                        zoomStep = Math.max(1, (int) (getMaxZoom() / (float) STEPS_FOR_FULL_ZOOM));
                        // Spread the zoom duration over the available zoom levels
                        zoomSnoozeMs = (int) ((float) (ZOOM_DURATION_MS) / (float) getMaxZoom());
                        isOpen = true;
                        cameraState = CameraState.OPENED;
                    } catch (RuntimeException e) {
                        log.warn("camera " + camera + " c " + c);
                        // A camera obtained here but not yet kept is released, so later opens can
                        // get it.
                        if (c != null && camera == null) {
                            c.release();
                        }
                        // isOpen stays false, so the caller may retry open().
                        throw new CameraOpenException(e);
                    }
                }
            }
        }
    }

    @Override
    public CameraState getState() {
        return cameraState;
    }

    /**
     * Each option present in the configuration overwrites the matching parameter; absent options
     * leave the earlier defaults in place. With a null configuration the parameters are returned
     * as given.
     */
    private Camera.Parameters configureCamera(Camera.Parameters p) {
        if (cameraConfiguration != null) {

            Optional<String> focusMode = cameraConfiguration.getFocusMode();
            focusMode.consumeIfPresent(p::setFocusMode);

            Optional<Camera.Area> focusArea = cameraConfiguration.getFocusArea();
            focusArea.consumeIfPresent(area -> p.setFocusAreas(Arrays.asList(area)));

            Optional<String> sceneMode = cameraConfiguration.getSceneMode();
            sceneMode.consumeIfPresent(p::setSceneMode);

            Optional<Boolean> videoStabilisation = cameraConfiguration.getVideoStabilisation();
            videoStabilisation.consumeIfPresent(p::setVideoStabilization);

            Optional<Integer> exposureCompensation = cameraConfiguration.getExposureCompensation();
            exposureCompensation.consumeIfPresent(p::setExposureCompensation);

            Optional<String> antibanding = cameraConfiguration.getAntibanding();
            antibanding.consumeIfPresent(p::setAntibanding);

            // The preview frame-rate range is applied only once preview frames have been reported.
            if (previewStarted) {
                Optional<Pair<Integer, Integer>> frameRate = cameraConfiguration.getVideoFrameRate();
                frameRate.consumeIfPresent(fps -> p.setPreviewFpsRange(fps.first, fps.second));


            }
        }
        return p;
    }

    /**
     * A start that arrives within 150 ms of a stop is ignored, because the stop moved lastZoom
     * into the future.
     */
    public void zoomInStart() {
        if (lastZoom < System.currentTimeMillis()) {
            log.info("");
            zoomIn = true;
            zoomOut = false;
        }
    }

    public void zoomInStop() {
        log.info("");
        lastZoom = System.currentTimeMillis() + 150;
        zoomIn = false;
        zoomOut = false;
    }

    public void zoomOutStart() {
        if (lastZoom < System.currentTimeMillis()) {
            zoomIn = false;
            zoomOut = true;
            log.info("");
        }
    }

    public void zoomOutStop() {
        log.info("");
        lastZoom = System.currentTimeMillis() + 150;
        zoomIn = false;
        zoomOut = false;
    }

    /**
     * Settings are loaded again on every call. The zoom is set first, then focus is adjusted for
     * the new level.
     */
    @Override public void setZoom(boolean isZoomed) {
        if (isZoomed) {
            setZoom(settingsService.loadSettings().getMaxZoom());
        } else {
            setZoom(settingsService.loadSettings().getMinZoom());
        }
        adjustAutoFocus();
    }

    @Override
    public void setZoom(int zoom) {
        // If no camera is open, getMaxZoom returns 0, so any positive request becomes 0.
        mCurZoom = zoom > getMaxZoom() ? getMaxZoom() : zoom;
        zoom();
    }

    /**
     * Failures, including a call with no open camera, are logged and swallowed, leaving the
     * camera's current zoom in place.
     */
    private void zoom() {
        try {
            boolean isZoomIn = false;
            Camera.Parameters params = camera.getParameters();
            if (params != null) {
                // An absent optical-zoom value counts as false, which selects the stepped path. A
                // null configuration takes the direct path instead.
                if (cameraConfiguration != null && !cameraConfiguration.getHasOpticalZoom().getValueIfPresent(false)) {
                    if (mCurZoom > params.getZoom()) {
                        isZoomIn = true;
                    }
                    int diff = Math.abs(mCurZoom - params.getZoom());
                    // Runs on the calling thread and blocks for zoomSnoozeMs per pass. Each pass
                    // moves by zoomStep, clamped to the target.
                    for (int i = 0; i < diff; i += zoomStep) {
                        Util.snooze(zoomSnoozeMs);
                        if(isZoomIn) {
                            params.setZoom(Math.min(params.getZoom() + zoomStep, mCurZoom));
                        } else {
                            params.setZoom(Math.max(params.getZoom() - zoomStep, mCurZoom));
                        }
                        camera.setParameters(params);
                    }
                } else {
                    params.setZoom(mCurZoom);
                    camera.setParameters(params);
                }
            }
        } catch (Exception e) {
            log.warn("Exception " + e.getMessage(), e);
        }
    }


    @Override
    public int getMaxZoom() {
        // Returns 0 when the camera is null or the parameters are missing. The
        // NullPointerException from an unopened camera is a RuntimeException and is caught here.
        int res = 0;
        Camera.Parameters p = null;
        try {
            p = camera.getParameters();
            if (p == null) {
                log.warn("SEVERE: parameters p == null!");
            } else {
                res = p.getMaxZoom();
            }
        } catch (RuntimeException e) {
            log.error("RuntimeException " + e.getMessage(), e);
            log.warn("p " + p + ". As the exception was always about empty parameters!");
        }
        return res;
    }

    /**
     * Notifies the autofocus view directly without optical zoom; otherwise runs an
     * autofocus pass after a delay and then restores the configured focus mode.
     */
    private void adjustAutoFocus() {
        // A null configuration falls through to the delayed autofocus path.
        if (cameraConfiguration!= null && !cameraConfiguration.getHasOpticalZoom().getValueIfPresent(false)) {
            autofocusViewCallback.fireAutofocusViewCallback();
        } else {
            Camera.AutoFocusCallback afCB = (success, cam) -> {
                log.debug("ENTER onAutoFocus()");
                log.debug("adjustAutoFocus().onAutoFocus({}, {})", success, cam);
                try {
                    // After focusing, the configured focus mode is restored if the camera supports
                    // it, otherwise auto is used.
                    String dfm = cameraConfiguration.getFocusMode().getValueIfPresent(
                            Camera.Parameters.FOCUS_MODE_AUTO);
                    Camera.Parameters aap = cam.getParameters();
                    if (hasFocusMode(dfm)) {
                       aap.setFocusMode(dfm);
                    } else {
                        aap.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                    camera.setParameters(aap);
                } catch (RuntimeException e) {
                    log.warn("adjustAutoFocus() onAutoFocus, can't get CameraParams RuntimeException "
                                    + e.getMessage(), e);
                } finally {
                    // Runs even when restoring the focus mode fails, so the view is notified after
                    // every completed autofocus.
                    autofocusViewCallback.fireAutofocusViewCallback();
                }
                log.debug("LEAVE onAutoFocus()");
            };

            // Give the camera time to settle after zooming before focusing
            Util.postDelayed(() -> {
                try {
                    // Focus mode is forced to auto before autoFocus is called; the callback above
                    // then restores the configured mode.
                    Camera.Parameters p = camera.getParameters();
                    String dfm = Camera.Parameters.FOCUS_MODE_AUTO;
                    log.debug("setting focus mode to {} ", dfm);
                    p.setFocusMode(dfm);
                    camera.setParameters(p);
                    camera.autoFocus(afCB);
                } catch (RuntimeException e) {
                    log.warn("run() RuntimeException " + e.getMessage(), e);
                }
            }, 2500);
        }

    }

        /**
         * Check if the camera supports the given focus mode.
         */
        private boolean hasFocusMode(String fm) {
            // Errors while reading the supported modes, including a null mode string, make the
            // result false.
            try {
                for( String fMod: camera.getParameters().getSupportedFocusModes()) {
                    if (fm.equals(fMod)) {
                        return true;
                    }
                }
            } catch (RuntimeException e) {
                // Treat as unsupported
            }
            return false;
        }

    /**
     * x and y are fractions of the view; they go through calculateTapArea into the camera's
     * -1000..1000 area space. Any RuntimeException is swallowed, and then the callback is not
     * invoked.
     */
    @Override
    public void focus(float x, float y, Consumer<Void> callback) {
        log.info("received Focus: {}, {}", x, y);

        if (camera!= null) {
            try {
                // Stops any focus pass already running before the new areas are set.
                camera.cancelAutoFocus();

                Rect focusRect = calculateTapArea(x, y, 1f);
                Rect meteringRect = calculateTapArea(x, y, 1.5f);

                Camera.Parameters parameters = camera.getParameters();
                // Resets preview size and centre focus defaults; the tap area set next replaces
                // the default focus area.
                parameters = getCameraParamsCopy(parameters);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                parameters.setFocusAreas(Collections.singletonList(
                        new Camera.Area(focusRect, 1000)));

                // Metering areas are set only when the camera reports support for at least one.
                if (isMeteringAreasSupported(parameters)) {
                    parameters.setMeteringAreas(Collections.singletonList(
                            new Camera.Area(meteringRect, 1000)));
                }

                camera.setParameters(parameters);
                // On completion, the parameters are passed through getCameraParamsCopy again,
                // which resets the focus area to the centre default, and then the caller is
                // notified.
                camera.autoFocus((success, cam) -> {
                    log.info("succes: {}", success);
                    Camera.Parameters params = camera.getParameters();
                    params = getCameraParamsCopy(params);
                    camera.setParameters(params);
                    callback.accept(null);
                });
            } catch (RuntimeException e) {
                // Ignore, at least we won't crash!
            }
        }

    }

    private boolean isMeteringAreasSupported(Camera.Parameters parameters) {
        return parameters.getMaxNumMeteringAreas() > 0;
    }

    /**
     * Axes are swapped: y gives the horizontal position and x the vertical. Example with x=0.5,
     * y=0.25 and coefficient 1: centre (-500, 0), size 300, rect (-650, -150, -350, 150). With
     * coefficient 1.5 the size is 450 and the half-size 225, using integer division. Near an edge
     * the rect is clipped, not shifted: x=1 gives top 850 and bottom 1000.
     */
    private Rect calculateTapArea(float x, float y, float coefficient) {
        int areaSize = Float.valueOf(300 * coefficient).intValue();

        float myX = y * 2000 - 1000;
        float myY = x * 2000 - 1000;

        float left = Math.max(myX - areaSize / 2, -1000);
        float top = Math.max(myY - areaSize / 2, -1000);

        RectF rectF = new RectF(left, top, Math.min(left + areaSize, 1000), Math.min(top + areaSize, 1000));
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    /**
     * Modifies the given parameters in place and returns the same object.
     */
    private Camera.Parameters getCameraParamsCopy(Camera.Parameters p) {
        log.info("device " + DeviceManager.getDevice() + " supported focusModes" + p.getSupportedFocusModes() + "dev focus mode"+ DeviceManager.getDevice().getBasicCameraConfiguration().getFocusMode());


        p.setFocusMode("auto");
        List<Camera.Area> focusAreas = new ArrayList<>();
        // Default focus area is the central square of ±100, with weight 800.
        focusAreas.add(new Camera.Area(new Rect(-100, -100, 100, 100), 800));
        p.setFocusAreas(focusAreas);
        int maxW = 0;
        int maxH = 0;
        int desiredW = 1280;
        int desiredH = 720;
        // The largest supported size within 1280x720 is taken as a whole.
        for (Camera.Size s : p.getSupportedPreviewSizes()) {
            if (s.width <= desiredW && s.height <= desiredH && s.width * s.height > maxW * maxH) {
                maxW = s.width;
                maxH = s.height;
            }
        }

        // When the best size is smaller than the bound, it is used as is; for example, 960x540
        // becomes the preview size.
        if (maxW < desiredW) {
            desiredW = maxW;
        }
        if (maxH < desiredH) {
            desiredH = maxH;
        }

        log.info("preview size " + desiredW + "x" + desiredH);
        p.setPreviewSize(desiredW, desiredH);
        p.setVideoStabilization(false);
        return p;
    }

    private void setCamera(Camera camera) {
        this.camera = camera;
    }


    @Override
    public void setAutofocusViewCallback(AutofocusViewCallback afvcb) {
        log.debug("afvcb " + afvcb);
        autofocusViewCallback = afvcb;
    }


    /**
     * The new configuration is used by the next open() and by later zoom and focus-restore calls;
     * parameters already set on an open camera are not reapplied.
     */
    @Override
    public void onConfigure(@NonNull CameraConfiguration cameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration;
    }

}
