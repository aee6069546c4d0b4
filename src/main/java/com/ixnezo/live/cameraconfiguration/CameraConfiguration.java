/*
 * A changeable set of requested camera settings, each held as an Optional that starts empty and is
 * replaced by a filled Optional when its setter runs. An empty Optional therefore means that
 * setting was never chosen. Unlike AvailableCameraConfiguration, it also carries optical zoom and
 * orientation angle, which have no counterpart among the available options.
 */
package com.ixnezo.live.cameraconfiguration;

import android.hardware.Camera;
import android.util.Pair;

import com.ixnezo.base.Optional;

public class CameraConfiguration {
    /**
     * Every field starts as an empty Optional, never null, so the getters can be called on a fresh
     * instance.
     */
    private Optional<Long> videoBitrate = new Optional<>();
    private Optional<Long> audioBitrate = new Optional<>();
    private Optional<String> focusMode = new Optional<>();
    private Optional<Camera.Area> focusArea = new Optional<>();
    private Optional<Camera.Size> resolution = new Optional<>();
    private Optional<String> sceneMode = new Optional<>();
    private Optional<Boolean> videoStabilisation = new Optional<>();
    private Optional<Integer> exposureCompensation = new Optional<>();
    private Optional<String> antibanding = new Optional<>();
    private Optional<Pair<Integer, Integer>> videoFrameRate = new Optional<>();
    private Optional<Boolean> hasOpticalZoom = new Optional<>();
    private Optional<Integer> orientationAngle = new Optional<>();

    public Optional<Long> getVideoBitrate() {
        return videoBitrate;
    }

    /**
     * Primitive setters box the value, and no method clears a setting back to empty once it is
     * set.
     */
    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = new Optional<>(videoBitrate);
    }

    public Optional<Long> getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(long audioBitrate) {
        this.audioBitrate = new Optional<>(audioBitrate);
    }

    public Optional<String> getFocusMode() {
        return focusMode;
    }

    /**
     * Unlike the primitive setters, this takes a reference, so a null can be passed and is wrapped
     * as given.
     */
    public void setFocusMode(String focusMode) {
        this.focusMode = new Optional<>(focusMode);
    }

    public Optional<Camera.Area> getFocusArea() {
        return focusArea;
    }

    public void setFocusArea(Camera.Area focusArea) {
        this.focusArea = new Optional<>(focusArea);
    }

    public Optional<Camera.Size> getResolution() {
        return resolution;
    }

    public void setResolution(Camera.Size resolution) {
        this.resolution = new Optional<>(resolution);
    }

    public Optional<String> getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = new Optional<>(sceneMode);
    }

    public Optional<Boolean> getVideoStabilisation() {
        return videoStabilisation;
    }

    public void setVideoStabilisation(boolean videoStabilisation) {
        this.videoStabilisation = new Optional<>(videoStabilisation);
    }

    public Optional<Integer> getExposureCompensation() {
        return exposureCompensation;
    }

    public void setExposureCompensation(int exposureCompensation) {
        this.exposureCompensation = new Optional<>(exposureCompensation);
    }

    public Optional<String> getAntibanding() {
        return antibanding;
    }

    public void setAntibanding(String antibanding) {
        this.antibanding = new Optional<>(antibanding);
    }

    /**
     * The Pair holds a (min, max) frame rate range, matching the pairs listed in
     * AvailableCameraConfiguration.
     */
    public void setVideoFrameRate(Pair<Integer, Integer> videoFrameRate) {
        this.videoFrameRate = new Optional<>(videoFrameRate);
    }

    public Optional<Pair<Integer, Integer>> getVideoFrameRate() {
        return videoFrameRate;
    }

    public Optional<Boolean> getHasOpticalZoom() {
        return hasOpticalZoom;
    }

    public void setHasOpticalZoom(boolean hasOpticalZoom) {
        this.hasOpticalZoom = new Optional<>(hasOpticalZoom);
    }

    public Optional<Integer> getOrientationAngle() {
        return orientationAngle;
    }

    /**
     * The angle is stored as given, with no range check or normalisation.
     */
    public void setOrientationAngle(int angle) {
        this.orientationAngle = new Optional<>(angle);
    }
}
