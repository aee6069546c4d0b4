/*
 * Reads Camera.Parameters through the CameraManager and turns each supported setting into a
 * wrapped list for AvailableCameraConfiguration. If no camera is open, it opens one just for this
 * query and releases it afterwards; a camera that is already open is left alone. When no camera
 * can be obtained, an all-empty default is returned, so the result is never null.
 */
package com.ixnezo.live.cameraconfiguration;

import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.cameraconfiguration.helper.ConditionalListProperty;
import com.ixnezo.live.cameraconfiguration.helper.ConditionalProperty;

import java.util.Arrays;
import java.util.List;

public class AvailableCameraConfigurationServiceImpl implements AvailableCameraConfigurationService {
    private final CameraManager cameraManager;

    public AvailableCameraConfigurationServiceImpl(@NonNull CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    @NonNull
    public AvailableCameraConfiguration getAvailableCameraConfiguration() {
        Camera camera = cameraManager.getCamera();
        // Records whether this call owns the camera, so that only a camera opened here is released
        // below.
        boolean mustOpenAndClose = camera == null;
        if (mustOpenAndClose) {
            cameraManager.open();
            camera = cameraManager.getCamera();
        }

        AvailableCameraConfiguration availableCameraConfiguration = null;
        // open may still leave no camera; in that case the parameters are skipped and the default
        // is used.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            //Focus related
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            List<Camera.Area> focusAreas = parameters.getFocusAreas();


            //Video related
            List<Camera.Size> supportedResolutions = parameters.getSupportedVideoSizes();
            // Null means the camera has no separate video output, and the preview sizes apply.
            if (supportedResolutions == null) {
                supportedResolutions = parameters.getSupportedPreviewSizes();
            }

            List<String> supportedSceneModes = parameters.getSupportedSceneModes();

            boolean stabilizationSupported = parameters.isVideoStabilizationSupported();
            int minExposureCompensation = parameters.getMinExposureCompensation();
            int maxExposureCompensation = parameters.getMaxExposureCompensation();
            // Both bounds at zero means no exposure compensation is offered, so null is wrapped
            // instead of a one-element list holding 0.
            boolean hasNoExposureCompensation = minExposureCompensation == 0 && maxExposureCompensation == 0;

            //Video related
            List<String> supportedAntibanding = parameters.getSupportedAntibanding();

            // Each supported preview fps range as a (min, max) pair
            List<Pair<Integer, Integer>> fpsRange = Stream.of(parameters.getSupportedPreviewFpsRange())
                    .map(rangeVal -> new Pair<>(rangeVal[0], rangeVal[1]))
                    .collect(Collectors.toList());

            // The arguments follow the constructor's order, not the field order. Audio bitrate is
            // always null, and video bitrate is a fixed list of eight values rather than camera
            // data.
            availableCameraConfiguration = new AvailableCameraConfiguration(
                    new ConditionalListProperty<>(supportedAntibanding),
                    new ConditionalListProperty<>(hasNoExposureCompensation ? null : Stream.ofRangeClosed(minExposureCompensation, maxExposureCompensation).collect(Collectors.toList())),
                    new ConditionalProperty<>(stabilizationSupported),
                    new ConditionalListProperty<>(supportedSceneModes),
                    new ConditionalListProperty<>(supportedResolutions),
                    new ConditionalListProperty<>(focusAreas),
                    new ConditionalListProperty<>(supportedFocusModes),
                    new ConditionalListProperty<>(null),
                    new ConditionalListProperty<>(Arrays.asList(1500000L, 2100000L, 3000000L, 6000000L, 8000000L, 10000000L, 12000000L, 14000000L)),
                    new ConditionalListProperty<>(fpsRange)
            );

        }
        if (mustOpenAndClose) {
            cameraManager.release();
        }
        // Reached only when the camera stayed null after the open attempt.
        if (availableCameraConfiguration == null) {
            availableCameraConfiguration = getDefaultCameraConfiguration();
        }
        return availableCameraConfiguration;
    }

    /**
     * Every list wraps null and stabilisation is false; argument order matters here only for that
     * single Boolean in third position.
     */
    private AvailableCameraConfiguration getDefaultCameraConfiguration() {
        return new AvailableCameraConfiguration(
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalProperty<>(false),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null),
                new ConditionalListProperty<>(null));
    }
}
