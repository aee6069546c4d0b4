/*
 * Turns the available camera options into one camera configuration and passes that configuration
 * to a fixed set of configurable targets. The targets are taken once at construction. configure
 * calls each target's onConfigure in turn. convertAvailableCameraConfiguration copies a value into
 * a new CameraConfiguration only for properties that are enabled.
 */
package com.ixnezo.live.cameraconfiguration;

import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.live.cameraconfiguration.helper.ConditionalListProperty;
import com.ixnezo.live.cameraconfiguration.helper.ConditionalProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraConfigurationServiceImpl implements CameraConfigurationService {

    /**
     * Fixed-size list backed by the constructor's array. Empty when null is passed, and also when
     * no targets are given.
     */
    private final List<CameraConfigurable> targets;

    public CameraConfigurationServiceImpl(CameraConfigurable... targets) {
        if (targets == null) {
            this.targets = new ArrayList<>();
        } else {
            this.targets = Arrays.asList(targets);
        }
    }

    /**
     * Targets run in array order. The first RuntimeException stops the loop, so later targets are
     * not configured, and it is wrapped in a CameraConfigurationException.
     */
    @Override
    public void configure(@NonNull CameraConfiguration configuration) {
        try {
            Stream.of(targets).forEach(t -> t.onConfigure(configuration));
        } catch (RuntimeException exception) {
            throw new CameraConfigurationException(exception);
        }
    }

    /**
     * Each disabled property leaves that field of the new configuration unset. For example, if
     * only the audio bitrate is enabled, only setAudioBitrate is called.
     */
    @Override
    public CameraConfiguration convertAvailableCameraConfiguration(AvailableCameraConfiguration acc) {
        CameraConfiguration cc = new CameraConfiguration();

        ConditionalListProperty<Long> videoBitrate = acc.getVideoBitrate();
        setIfEnabled(videoBitrate, cc::setVideoBitrate);

        ConditionalListProperty<Long> audioBitrate = acc.getAudioBitrate();
        setIfEnabled(audioBitrate, cc::setAudioBitrate);

        ConditionalListProperty<String> supportedFocusModes = acc.getSupportedFocusModes();
        setIfEnabled(supportedFocusModes, cc::setFocusMode);

        ConditionalListProperty<Camera.Size> supportedResolutions = acc.getSupportedResolutions();
        setIfEnabled(supportedResolutions, cc::setResolution);

        ConditionalListProperty<String> supportedSceneModes = acc.getSupportedSceneModes();
        setIfEnabled(supportedSceneModes, cc::setSceneMode);

        ConditionalProperty<Boolean> videoStabilizationSupported = acc.getVideoStabilizationSupported();
        setIfEnabled(videoStabilizationSupported, cc::setVideoStabilisation);

        ConditionalListProperty<Integer> exposureCompensation = acc.getExposureCompensation();
        setIfEnabled(exposureCompensation, cc::setExposureCompensation);

        ConditionalListProperty<String> antibanding = acc.getAntibanding();
        setIfEnabled(antibanding, cc::setAntibanding);

        ConditionalListProperty<Pair<Integer, Integer>> videoFrameRate = acc.getVideoFrameRate();
        setIfEnabled(videoFrameRate, cc::setVideoFrameRate);

        return cc;
    }

    /**
     * Calls the consumer only when the property is enabled. A null property throws at isEnabled.
     */
    private <T> void setIfEnabled(ConditionalProperty<T> value, Consumer<T> consumer) {
        if (value.isEnabled()) {
            consumer.accept(value.getValue());
        }
    }

}
