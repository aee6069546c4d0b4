/*
 * A fixed bundle of what the camera offers, built by AvailableCameraConfigurationServiceImpl
 * either from Camera.Parameters or as an all-empty default. Each option sits in a
 * ConditionalListProperty or ConditionalProperty, and the service wraps null for options the
 * camera reports nothing for. The accessors return the stored wrappers, so the class holds no
 * logic beyond keeping them.
 */
package com.ixnezo.live.cameraconfiguration;

import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.ixnezo.live.cameraconfiguration.helper.ConditionalListProperty;
import com.ixnezo.live.cameraconfiguration.helper.ConditionalProperty;

/**
 * An object holding all the available settings of the camera hardware.
 */
public class AvailableCameraConfiguration {
    /**
     * A fixed list of eight candidate values set by the service, from 1500000 up to 14000000, not
     * read from the camera.
     */
    private final ConditionalListProperty<Long> videoBitrate;
    /**
     * The service always wraps null here, both for a real camera and for the default.
     */
    private final ConditionalListProperty<Long> audioBitrate;
    /**
     * Holds the current focus areas taken from the parameters, not a list of choices.
     */
    private final ConditionalListProperty<Camera.Area> focusAreas;
    /**
     * Holds the video sizes, or the preview sizes when the camera reports no separate video sizes.
     */
    private final ConditionalListProperty<Camera.Size> supportedResolutions;
    private final ConditionalListProperty<String> supportedFocusModes;
    private final ConditionalListProperty<String> supportedSceneModes;
    /**
     * A single flag, not a list; it is false in the default configuration.
     */
    private final ConditionalProperty<Boolean> videoStabilizationSupported;
    /**
     * Holds every integer step from the minimum to the maximum compensation inclusive, so bounds
     * of -2 and 2 give five values; it wraps null when both bounds are zero.
     */
    private final ConditionalListProperty<Integer> exposureCompensation;
    private final ConditionalListProperty<String> antibanding;
    /**
     * Holds the supported preview fps ranges as (min, max) pairs, in the units Camera.Parameters
     * reports.
     */
    private final ConditionalListProperty<Pair<Integer, Integer>> videoFrameRate;

    /**
     * The parameter order differs from the field order, with antibanding first and videoFrameRate
     * last. The service passes its arguments by position, so any reordering here must be mirrored
     * there; several parameters share a type, so a swap would still compile.
     */
    public AvailableCameraConfiguration(@NonNull ConditionalListProperty<String> antibanding,
                                        @NonNull ConditionalListProperty<Integer> exposureCompensation,
                                        @NonNull ConditionalProperty<Boolean> videoStabilizationSupported,
                                        @NonNull ConditionalListProperty<String> supportedSceneModes,
                                        @NonNull ConditionalListProperty<Camera.Size> supportedResolutions,
                                        @NonNull ConditionalListProperty<Camera.Area> focusAreas,
                                        @NonNull ConditionalListProperty<String> supportedFocusModes,
                                        @NonNull ConditionalListProperty<Long> audioBitrate,
                                        @NonNull ConditionalListProperty<Long> videoBitrate,
                                        @NonNull ConditionalListProperty<Pair<Integer, Integer>> videoFrameRate) {
        this.antibanding = antibanding;
        this.exposureCompensation = exposureCompensation;
        this.videoStabilizationSupported = videoStabilizationSupported;
        this.supportedSceneModes = supportedSceneModes;
        this.supportedResolutions = supportedResolutions;
        this.focusAreas = focusAreas;
        this.supportedFocusModes = supportedFocusModes;
        this.audioBitrate = audioBitrate;
        this.videoBitrate = videoBitrate;
        this.videoFrameRate = videoFrameRate;
    }

    public ConditionalListProperty<Long> getVideoBitrate() {
        return videoBitrate;
    }

    public ConditionalListProperty<Long> getAudioBitrate() {
        return audioBitrate;
    }

    public ConditionalListProperty<Camera.Area> getFocusAreas() {
        return focusAreas;
    }

    public ConditionalListProperty<Camera.Size> getSupportedResolutions() {
        return supportedResolutions;
    }

    public ConditionalListProperty<String> getSupportedFocusModes() {
        return supportedFocusModes;
    }

    public ConditionalListProperty<String> getSupportedSceneModes() {
        return supportedSceneModes;
    }

    public ConditionalProperty<Boolean> getVideoStabilizationSupported() {
        return videoStabilizationSupported;
    }

    public ConditionalListProperty<Integer> getExposureCompensation() {
        return exposureCompensation;
    }

    public ConditionalListProperty<String> getAntibanding() {
        return antibanding;
    }

    public ConditionalListProperty<Pair<Integer, Integer>> getVideoFrameRate() {
        return videoFrameRate;
    }
}
