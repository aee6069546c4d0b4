/*
 * Exposes a camera configuration to Android data binding: for each setting it offers whether the
 * setting is enabled, the list of allowed values, and a spinner selection listener. Each selection
 * listener turns the chosen spinner position back into a value by indexing the same allowed-values
 * list and passes it to a setter that writes into the matching entry of the wrapped configuration.
 * The adapter factories build text adapters that control how each kind of value is shown. All
 * getters and setters read and write the configuration passed in at construction; this class keeps
 * no copy of its own.
 */
package com.ixnezo.live.gui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.hardware.Camera;
import android.util.Pair;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Supplier;
import com.ixnezo.gui.TextArrayAdapter;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfiguration;
import com.ixnezo.live.cameraconfiguration.helper.OnSelectedItemListener;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder;
import com.ixnezo.vicam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CameraConfigurationViewModel extends BaseObservable {
    /**
     * Used only by the adapter factories, to inflate the dark spinner layout.
     */
    private final Context context;
    /**
     * Shared state behind every getter, listener and setter; each call reads or writes its
     * settings live, so a change made elsewhere shows up on the next read.
     */
    private final AvailableCameraConfiguration availableCameraConfiguration;

    public CameraConfigurationViewModel(Context context, AvailableCameraConfiguration availableCameraConfiguration) {
        this.context = context;
        this.availableCameraConfiguration = availableCameraConfiguration;
    }

    @Bindable
    public boolean isVideoBitRateEnabled() {
        return availableCameraConfiguration.getVideoBitrate().isEnabled();
    }

    @Bindable
    public boolean isAudioBitRateEnabled() {
        return availableCameraConfiguration.getAudioBitrate().isEnabled();
    }

    @Bindable
    public Collection<Long> getAvailableAudioBitrates() {
        return availableCameraConfiguration.getAudioBitrate().allowedValues();
    }

    @Bindable
    public boolean isSupportedFocusModesEnabled() {
        return availableCameraConfiguration.getSupportedFocusModes().isEnabled();
    }

    @Bindable
    public Collection<String> getAvailableFocusModes() {
        return availableCameraConfiguration.getSupportedFocusModes().allowedValues();
    }

    @Bindable
    public boolean isSupportedFocusAreasEnabled() {
        return availableCameraConfiguration.getFocusAreas().isEnabled();
    }

    @Bindable
    public List<Camera.Area> getAvailableFocusAreas() {
        return availableCameraConfiguration.getFocusAreas().allowedValues();
    }

    @Bindable
    public boolean isSupportedResolutionsEnabled() {
        return availableCameraConfiguration.getSupportedResolutions().isEnabled();
    }

    @Bindable
    public Collection<Long> getAvailableVideoBitrates() {
        return availableCameraConfiguration.getVideoBitrate().allowedValues();
    }

    @Bindable
    public List<Camera.Size> getAvailableResolutions() {
        return availableCameraConfiguration.getSupportedResolutions().allowedValues();
    }

    @Bindable
    public boolean isSupportedSceneModesEnabled() {
        return availableCameraConfiguration.getSupportedSceneModes().isEnabled();
    }

    @Bindable
    public List<String> getAvailableSceneModes() {
        return availableCameraConfiguration.getSupportedSceneModes().allowedValues();
    }

    @Bindable
    public boolean isVideoStabilizationEnabled() {
        return availableCameraConfiguration.getVideoStabilizationSupported().isEnabled();
    }

    /**
     * Unlike the other value lists, this one is a fixed list built here rather than read from the
     * configuration, so position 0 maps to true and position 1 to false.
     */
    @Bindable
    public List<Boolean> getAvailableVideoStabilization() {
        return Arrays.asList(true, false);
    }

    @Bindable
    public boolean isExposureCompensationEnabled() {
        return availableCameraConfiguration.getExposureCompensation().isEnabled();
    }

    @Bindable
    public List<Integer> getAvailableExposureCompensation() {
        return availableCameraConfiguration.getExposureCompensation().allowedValues();
    }

    @Bindable
    public boolean isAntibandingEnabled() {
        return availableCameraConfiguration.getAntibanding().isEnabled();
    }

    @Bindable
    public List<String> getAvailableAntibanding() {
        return availableCameraConfiguration.getAntibanding().allowedValues();
    }

    @Bindable
    public boolean isVideoFrameRateEnabled() {
        return availableCameraConfiguration.getVideoFrameRate().isEnabled();
    }

    @Bindable
    public List<Pair<Integer, Integer>> getAvailableVideoFrameRates() {
        return availableCameraConfiguration.getVideoFrameRate().allowedValues();
    }


    /**
     * Each listener reads the allowed values again at the moment of selection rather than
     * capturing the list when it is created. The position is then used as an index, so the
     * spinner's items must be in the same order as that list; for example, with video bitrates
     * [500000, 1000000], position 1 sets 1000000.
     */
    public AdapterView.OnItemSelectedListener onVideoBitrateSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getVideoBitrate()::allowedValues, position, this::setVideoBitRate));
    }

    public AdapterView.OnItemSelectedListener onAudioBitrateSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getAudioBitrate()::allowedValues, position, this::setAudioBitRate));
    }

    public AdapterView.OnItemSelectedListener onSupportedFocusModesSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getSupportedFocusModes()::allowedValues, position, this::setFocusMode));
    }

    public AdapterView.OnItemSelectedListener onSupportedFocusAreasSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getFocusAreas()::allowedValues, position, this::setFocusArea));
    }

    public AdapterView.OnItemSelectedListener onSupportedResolutionsSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getSupportedResolutions()::allowedValues, position, this::setResolution));
    }

    public AdapterView.OnItemSelectedListener onSupportedSceneModesSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getSupportedSceneModes()::allowedValues, position, this::setSceneMode));
    }

    public AdapterView.OnItemSelectedListener onVideoStabilizationSelected() {
        // Uses this class's own fixed [true, false] list, so the matching spinner must list true
        // before false.
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(this::getAvailableVideoStabilization, position, this::setVideoStabilization));
    }

    public AdapterView.OnItemSelectedListener onExposureCompensationSelected() {
        // The Integer taken from the list is unboxed into the int parameter of
        // setExposureCompensation.
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getExposureCompensation()::allowedValues, position, this::setExposureCompensation));
    }

    public AdapterView.OnItemSelectedListener onAntibandingSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getAntibanding()::allowedValues, position, this::setAntianding));
    }

    public AdapterView.OnItemSelectedListener onVideoFrameRateSelected() {
        return new OnSelectedItemListener((parent, view, position, id) -> setValueFromSelection(availableCameraConfiguration.getVideoFrameRate()::allowedValues, position, this::setVideoFrameRate));
    }

    /**
     * The setters are package-private and final; the selection listeners are the path by which the
     * UI reaches them.
     */
    final void setAntianding(String antibanding) {
        availableCameraConfiguration.getAntibanding().setValue(antibanding);
    }

    final void setExposureCompensation(int exposureCompensation) {
        availableCameraConfiguration.getExposureCompensation().setValue(exposureCompensation);
    }


    final void setVideoStabilization(boolean videoStabilization) {
        availableCameraConfiguration.getVideoStabilizationSupported().setValue(videoStabilization);
    }

    final void setSceneMode(String mode) {
        availableCameraConfiguration.getSupportedSceneModes().setValue(mode);
    }

    final void setResolution(Camera.Size resolution) {
        availableCameraConfiguration.getSupportedResolutions().setValue(resolution);
    }

    final void setFocusArea(Camera.Area focusArea) {
        availableCameraConfiguration.getFocusAreas().setValue(focusArea);
    }

    final void setAudioBitRate(long bitrate) {
        availableCameraConfiguration.getAudioBitrate().setValue(bitrate);
    }

    final void setVideoBitRate(long bitrate) {
        availableCameraConfiguration.getVideoBitrate().setValue(bitrate);
    }

    final void setFocusMode(String focusMode) {
        availableCameraConfiguration.getSupportedFocusModes().setValue(focusMode);
    }

    final void setVideoFrameRate(Pair<Integer, Integer> videoFrameRate) {
        availableCameraConfiguration.getVideoFrameRate().setValue(videoFrameRate);
    }

    /**
     * Each factory hands AdapterHolder a lambda that builds a TextArrayAdapter with an empty list,
     * the dark spinner layout and the standard text1 view; only the last argument, which turns a
     * value into its label, differs between them.
     */
    public AdapterHolder<ArrayAdapter<Long>> longToTextViewAdapter() {
        // String concatenation with "" turns a null value into the text "null", while the object
        // adapter below shows an empty string for null.
        return new AdapterHolder<>(() -> new TextArrayAdapter<Long>(context, R.layout.simple_dark_spinner, android.R.id.text1, new ArrayList<>(), value -> "" + value));
    }

    public AdapterHolder<ArrayAdapter<Object>> objectToTextViewAdapter() {
        // A general fallback for string, integer or boolean values, labelled with toString; for
        // example, true shows as "true".
        return new AdapterHolder<>(() -> new TextArrayAdapter<Object>(context, R.layout.simple_dark_spinner, android.R.id.text1, new ArrayList<>(), value -> value == null ? "" : value.toString()));
    }

    public AdapterHolder<ArrayAdapter<Camera.Area>> cameraAreaToTextViewAdapter() {
        // Shows the size of the area's rectangle, not its position or weight; a rect from (-100,
        // -100) to (100, 100) shows as "200 x 200".
        return new AdapterHolder<>(() -> new TextArrayAdapter<Camera.Area>(context, R.layout.simple_dark_spinner, android.R.id.text1, new ArrayList<>(),
                value -> String.format("%s x %s", value.rect.width(), value.rect.height())));
    }

    public AdapterHolder<ArrayAdapter<Camera.Size>> cameraSizeToTextViewAdapter() {
        // For example, a 1280 by 720 size shows as "1280 x 720".
        return new AdapterHolder<>(() -> new TextArrayAdapter<Camera.Size>(context, R.layout.simple_dark_spinner, android.R.id.text1, new ArrayList<>(),
                value -> String.format("%s x %s", value.width, value.height)));
    }

    public AdapterHolder<ArrayAdapter<Pair<Integer, Integer>>> frameRateToTextViewAdapter() {
        // Both ends are divided by 1000 using integer division, so the fractional part is dropped:
        // (15000, 30000) shows as "15-30" and (29970, 29970) as "29-29".
        return new AdapterHolder<>(() -> new TextArrayAdapter<Pair<Integer, Integer>>(context, R.layout.simple_dark_spinner, android.R.id.text1, new ArrayList<>(),
                value -> String.format("%s-%s", value.first / 1000, value.second / 1000)));
    }

    // Passes the value at the selected position to the setter; does nothing if no values are available.
    private <T> void setValueFromSelection(Supplier<List<T>> from, int idx, Consumer<T> set) {
        // The list comes from the supplier on each call, so the index is checked against the list
        // as it is at selection time.
        List<T> container = from.get();
        // The null check covers only a missing list; the index is not checked against the list's
        // size.
        if(container != null){
            // The element type T ties the list to the setter, so a Long list can only reach a
            // setter that takes a long, after unboxing.
            set.accept(container.get(idx));
        }
    }

}
