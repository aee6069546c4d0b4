/*
 * Drives a zoom calibration screen where the user picks two zoom levels: a near level stored as
 * the settings' max zoom and a far level stored as the min zoom. show() opens the camera, puts a
 * live preview where a placeholder view was, and loads both stored levels. The click listeners
 * then move the active level up or down, save it, apply it to the camera and publish a percentage
 * text through data binding. Choosing a mode disables both preset buttons until the autofocus
 * callback turns one back on.
 */
package com.ixnezo.live.gui.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.gui.CameraPreview;
import com.ixnezo.live.gui.helper.AutofocusViewCallback;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.impl.CameraOpenException;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooseZoomViewModel extends BaseObservable implements AutofocusViewCallback {

    Logger log = LoggerFactory.getLogger(ChooseZoomViewModel.class);

    private final Activity activity;
    private CameraPreview cameraPreview;
    private CameraManager cameraManager;
    private SettingsService settingsService;
    private AnalyticsService analyticsService;

    private boolean isShowing;
    /**
     * Removed from its parent and set to null once the preview takes its place, so the swap
     * happens only on the first show().
     */
    private View zoomPlaceholder;

    // denotes if the user has selected the near or the far zoom
    private boolean isZoomNear;

    private String farZoomText;
    private String nearZoomText;

    /**
     * Splits the camera's zoom range into roughly this many presses; show() derives zoomStep from
     * it.
     */
    private final int TOTAL_ZOOM_STEPS = 14;
    /**
     * Zoom units per press, which stays 1 until show() opens the camera and recalculates it.
     */
    private int zoomStep = 1;

    public ChooseZoomViewModel(ViewGroup root, Activity activity, CameraManager cameraManager, SettingsService settingsService, AnalyticsService analyticsService) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.settingsService = settingsService;
        this.analyticsService = analyticsService;
        this.zoomPlaceholder = root.findViewById(R.id.zoom_placeholder);

    }

    /**
     * The analytics event is sent when the listener is requested, while the mode change and camera
     * zoom happen on each click.
     */
    public View.OnClickListener onZoomNearClick() {
        log.debug("");
        analyticsService.zoomNearSelected();
        return v -> {
            setIsZoomNear(true);
            cameraManager.setZoom(true);
        };
    }

    public View.OnClickListener onZoomFarClick() {
        log.debug("");
        analyticsService.zoomFarSelected();
        return v -> {
            setIsZoomNear(false);
            cameraManager.setZoom(false);
        };
    }

    /**
     * Lowers the active mode's level by zoomStep, clamped at 0, and does nothing once the level is
     * already 0; with step 2, a stored 3 goes to 1, then 0, then stays there.
     */
    public View.OnClickListener onZoomOutClick() {
        return v -> {
            Settings settings = settingsService.loadSettings();
            if (isZoomNear()) {
                int zoom = settings.getMaxZoom();
                if (zoom > 0) {
                    zoom = Math.max(zoom - zoomStep, 0);
                    settings.setMaxZoom(zoom);
                    settingsService.storeSettings(settings);
                    // Applies the new level to the camera right away, so the preview shows it.
                    cameraManager.setZoom(zoom);
                    setNearZoom(zoom, cameraManager.getMaxZoom());
                }
            } else {
                int zoom = settings.getMinZoom();
                if (zoom > 0) {
                    zoom = Math.max(zoom - zoomStep, 0);
                    settings.setMinZoom(zoom);
                    settingsService.storeSettings(settings);
                    cameraManager.setZoom(zoom);
                    setFarZoom(zoom, cameraManager.getMaxZoom());
                }
            }
        };
    }

    /**
     * Raises the active mode's level by zoomStep, capped at the camera's max zoom; with max 28 and
     * step 2, a stored 27 becomes 28 and further presses change nothing.
     */
    public View.OnClickListener onZoomInClick() {
        return v -> {
            Settings settings = settingsService.loadSettings();
            if (isZoomNear()) {
                int zoom = settings.getMaxZoom();
                if (zoom < cameraManager.getMaxZoom()) {
                    zoom = Math.min(zoom + zoomStep, cameraManager.getMaxZoom());
                    settings.setMaxZoom(zoom);
                    settingsService.storeSettings(settings);
                    cameraManager.setZoom(zoom);
                    setNearZoom(zoom, cameraManager.getMaxZoom());
                }
            } else {
                int zoom = settings.getMinZoom();
                if (zoom < cameraManager.getMaxZoom()) {
                    zoom = Math.min(zoom + zoomStep, cameraManager.getMaxZoom());
                    settings.setMinZoom(zoom);
                    settingsService.storeSettings(settings);
                    cameraManager.setZoom(zoom);
                    setFarZoom(zoom, cameraManager.getMaxZoom());
                }
            }
        };
    }

    public void show() {
        // Guarded by isShowing so a repeated call neither reopens the camera nor adds a second
        // preview.
        if (isShowing) {
            log.debug("already showing! SKIP!");
        } else {
            isShowing = true;
            // Set before opening so that this view model receives the autofocus callbacks that
            // re-enable the buttons.
            cameraManager.setAutofocusViewCallback(this);
            try {
                cameraManager.open();
                int maxZoom = cameraManager.getMaxZoom();
                // For example, maxZoom 28 gives a step of 2, while maxZoom 10 gives 0.71, which
                // truncates to 0 and is raised to 1; a camera without zoom also gets 1.
                zoomStep = Math.max(1, (int) (maxZoom / (1.0 * TOTAL_ZOOM_STEPS)));
            } catch (CameraOpenException e) {
                log.error("Camera Open Exception " + e.getMessage(), e);
                showCameraOpenFailedDialog(new Optional<>(e.getMessage()));
                // Returns without building the preview, and the dialog's OK button finishes the
                // activity.
                return;
            }
            if (cameraPreview == null) {
                cameraPreview = new CameraPreview(getActivity(), cameraManager.getCamera());
                if (zoomPlaceholder != null) {
                    ViewGroup parent = (ViewGroup) zoomPlaceholder.getParent();
                    parent.removeView(zoomPlaceholder);
                    zoomPlaceholder = null;
                    // Index 0 puts the preview first among the parent's children, so it is drawn
                    // beneath the others.
                    parent.addView(cameraPreview, 0);
                }
            } else {
                // Later shows reuse the existing preview instead of creating a new one.
                cameraPreview.restart();
            }
            Settings settings = settingsService.loadSettings();
            setNearZoom(settings.getMaxZoom(), cameraManager.getMaxZoom());
            setFarZoom(settings.getMinZoom(), cameraManager.getMaxZoom());
            // After 500 ms the near mode is selected and its zoom applied, which also disables
            // both preset buttons until autofocus reports back.
            new Handler().postDelayed(() -> {
                setIsZoomNear(true);
                cameraManager.setZoom(true);
            }, 500L);
        }
    }

    private void showCameraOpenFailedDialog(final Optional<String> msg) {
        // Not cancelable, so OK is the only way out and it closes the activity; the message shows
        // the exception text in parentheses, or empty parentheses when there is none.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogStyle);
        builder.setCancelable(false);
        builder.setMessage(String.format("%s \n(%s)", activity.getString(R.string.lbl_open_camera_failed),
                msg.getValueIfPresent("")));
        builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
        });
        Dialog dialog = builder.create();
        FullScreenDialogWrapper.wrap(dialog).show();
    }

    public void hide() {
        // Only acts while showing, so the acknowledgment event is sent once per shown session.
        if (isShowing) {
            isShowing = false;
            if (cameraManager.getCamera() != null) {
                cameraManager.getCamera().stopPreview();
            }
            analyticsService.zoomAcknowledged();
        }
    }

    private Activity getActivity() {
        return activity;
    }

    private void setIsZoomNear(boolean isZoomNear) {
        this.isZoomNear = isZoomNear;
        notifyPropertyChanged(BR.zoomNear);

        // Both preset buttons are disabled on every mode change, and fireAutofocusViewCallback
        // turns one of them back on; both views are looked up in the activity's layout.
        ToggleButton viewById = (ToggleButton)activity.findViewById(R.id.minZoomPreSetBtn);
        viewById.setEnabled(false);
        ToggleButton viewById1 = (ToggleButton)activity.findViewById(R.id.maxZoomPreSetBtn);
        viewById1.setEnabled(false);
    }

    private void setFarZoom(int zoomLevel, int maxZoom) {
        analyticsService.zoomFarSet(zoomLevel);
        // For example, zoomLevel 7 with maxZoom 28 gives "25.0%". A camera without zoom shows
        // "0.0%".
        farZoomText = String.format("%.1f%%", (maxZoom == 0 ? 0 : 1.0f * zoomLevel / maxZoom) * 100);
        notifyPropertyChanged(BR.farZoomText);
    }

    /**
     * Formats like setFarZoom, and both report the level to analytics on every change, including
     * the initial load in show().
     */
    private void setNearZoom(int zoomLevel, int maxZoom) {
        analyticsService.zoomNearSet(zoomLevel);
        nearZoomText = String.format("%.1f%%", (maxZoom == 0 ? 0 : 1.0f * zoomLevel / maxZoom) * 100);
        notifyPropertyChanged(BR.nearZoomText);
    }

    @Bindable
    public String getFarZoomText() {
        return farZoomText;
    }

    @Bindable
    public String getNearZoomText() {
        return nearZoomText;
    }

    @Bindable
    public boolean isZoomNear() {
        return isZoomNear;
    }

    @Override
    public void fireAutofocusViewCallback() {
        log.debug("isZoomNear " + isZoomNear + " activity " + activity);
        activity.findViewById(R.id.fab_next).setEnabled(true);

        if (isZoomNear) {
            activity.findViewById(R.id.minZoomPreSetBtn).setEnabled(true);
        } else {
            activity.findViewById(R.id.maxZoomPreSetBtn).setEnabled(true);
        }
    }
}
