/*
 * Keeps the upload-queue list in step with a fresh snapshot of videos and their progress, and
 * exposes a bindable loading flag. updateList passes the current items and the snapshot to
 * NListUtils.mergeOrDelete with three callbacks. One looks up an existing item by URL, one copies
 * new progress into it, and the caller's insertFunc builds items for videos not yet shown. The
 * time each merge takes is logged.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.utils.NListUtils;
import com.ixnezo.utils.Stopwatch;
import com.ixnezo.vicam.BR;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadQueueViewModel extends BaseObservable {
    private static Logger log = LoggerFactory.getLogger(UploadQueueViewModel.class);

    private boolean isLoading;

    @Bindable
    public ObservableArrayList<UploadQueueItemViewModel> uploadItems = new ObservableArrayList<>();

    /**
     * Each element is ((video, percentage), thumbnail): first.first is the video, first.second its
     * upload percentage and second the drawable passed to insertFunc.
     */
    public void updateList(List<Pair<Pair<ExtendedVideo, Float>, BitmapDrawable>> videos, Function<Pair<Pair<ExtendedVideo, Float>, BitmapDrawable>, UploadQueueItemViewModel> insertFunc) {
        Stopwatch stopwatch = new Stopwatch();

        stopwatch.start();
        // The lookup returns the first item whose video URL equals the video's path, or null if
        // none matches; a matching item keeps its instance and only its percentage is updated.
        NListUtils.mergeOrDelete(uploadItems, videos,
                (oldVideos, updateVideo) ->
                        Stream.of(oldVideos)
                                .filter((v) -> (v).getVideoUrl().equals(updateVideo.first.first.getPath())).findFirst().orElse(null),
                (oldItem, toUpdate) -> oldItem.setPercentage(toUpdate.first.second),
                insertFunc
        );
        stopwatch.stop();
        log.info("elapsedMillis: " + stopwatch.elapsedMilliseconds());
    }

    public void setLoading(boolean loading) {
        log.info("" + loading);
        isLoading = loading;
        // Data binding derives the property name loading from the isLoading getter, so this
        // refreshes views bound to it.
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }
}
