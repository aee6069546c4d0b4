/*
 * Holds the observable list of item view models for the interview center, together with a bindable
 * loading flag. updateList reconciles that list with freshly loaded video and thumbnail pairs
 * through NListUtils.mergeOrDelete and times the work with a Stopwatch. setLoading raises a
 * property change so that bound views refresh.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.utils.NListUtils;
import com.ixnezo.utils.Stopwatch;
import com.ixnezo.vicam.BR;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Model for Interview Center Item List of ViewModels
 *
 */
public class InterviewCenterViewModel extends BaseObservable {

    private static Logger log =
            LoggerFactory.getLogger(InterviewCenterViewModel.class);

    private boolean isLoading;

    /**
     * Because this is an ObservableArrayList, edits made to it during updateList notify bound list
     * views directly.
     */
    @Bindable
    public ObservableArrayList<InterviewCenterItemViewModel> interviewItems =
            new ObservableArrayList<>();

    public InterviewCenterViewModel() { }

    public void show() {
        log.debug("");
    }

    public void hide() {
        log.debug("");
    }

    /**
     * insertFunc builds an item for a pair that has no match. The matcher lambda returns the first
     * existing item whose video URL equals the pair's video path, or null when none does, so the
     * thumbnail in a pair plays no part in matching.
     */
    public void updateList(final List<Pair<InterviewVideo, BitmapDrawable>> videos,
                           final Function<Pair<InterviewVideo, BitmapDrawable>,
                                   InterviewCenterItemViewModel> insertFunc) {

        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        log.debug("interviewItems " + interviewItems + " videos " + videos);

        NListUtils.mergeOrDelete(
                interviewItems,
                videos,
                (List<InterviewCenterItemViewModel> oldVideos,
                 Pair<InterviewVideo, BitmapDrawable> updateVideo) -> Stream.of(oldVideos)
                        .filter(o -> o.getVideoURL()
                                .equals(updateVideo.first.getPath()))
                        .findFirst()
                        .orElse(null),
                insertFunc);

        stopwatch.stop();
        log.debug("elapsedMillis: " + stopwatch.elapsedMilliseconds() +
                " interviewItems " + interviewItems + " videos " + videos);
    }

    public void setLoading(boolean loading) {
        log.debug("loading " + loading);
        isLoading = loading;
        // BR.loading is the generated id for the isLoading getter, so bindings on it re-read the
        // new value.
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }
}
