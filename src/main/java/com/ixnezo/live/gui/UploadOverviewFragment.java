/*
 * Shows the upload queue as a three-column staggered grid that refreshes every 3000 ms while the
 * fragment is visible to the user. An UpdateTaskImpl joins a supplier and a consumer. The supplier
 * reads the queue from UploadQueueInfoService and pairs each video with its progress percentage
 * and a thumbnail. The consumer turns these into UploadQueueItemViewModel objects in
 * uploadQueueViewModel and clears its loading flag. setUserVisibleHint starts and stops the
 * updates, and onDestroyView stops them. The data binding gets both this fragment and the view
 * model, and itemViewBinder supplies the layout for each grid item.
 */
package com.ixnezo.live.gui;

import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.ProgressIndicatorHelper;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.gui.helper.UpdateTask;
import com.ixnezo.live.gui.helper.UpdateTaskImpl;
import com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel;
import com.ixnezo.live.gui.viewmodel.UploadQueueViewModel;
import com.ixnezo.live.gui.viewmodel.binder.UploadQueueItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.CompositeItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;
import com.ixnezo.utils.Stopwatch;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.UploadQueueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple overview on which videos are currently within the uploadqueue and which progress they are in
 */
@SuppressWarnings("OverlyCoupledMethod")
public class UploadOverviewFragment extends Fragment {

    @Inject
    UploadQueueInfoService uploadQueueInfoService;
    @Inject
    AnalyticsService analyticsService;

    Logger log = LoggerFactory.getLogger(UploadOverviewFragment.class);
    private UploadQueueViewModel uploadQueueViewModel;

    /**
     * Each element is ((video, progress percentage), thumbnail). The field is null until
     * onCreateView, so earlier visibility changes start nothing.
     */
    private UpdateTask<List<Pair<Pair<ExtendedVideo, Float>, BitmapDrawable>>> uploadUpdateTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, since analyticsService is used on the next line.
        IocUtil.withActivity(getActivity()).inject(this);

        analyticsService.tabSelect(AnalyticsStrings.TAB_UPLOAD);

        UploadQueueBinding uploadQueueBinding = UploadQueueBinding.inflate(inflater, container, false);
        // Creates a fresh view model each time the view is made, replacing any one created earlier
        // in setUserVisibleHint.
        uploadQueueViewModel = new UploadQueueViewModel();
        uploadQueueBinding.setUploadView(this);
        uploadQueueBinding.setUploadViewModel(uploadQueueViewModel);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        uploadQueueBinding.uploadQueueRecyclerView.setLayoutManager(layoutManager);

        uploadQueueViewModel.setLoading(true);

        log.debug("this " + this);

        uploadUpdateTask = new UpdateTaskImpl<>(items -> {
            // A null result leaves the list untouched and the loading flag on.
            if (items != null) {
                try {
                    uploadQueueViewModel.updateList(items, input -> {
                                return new UploadQueueItemViewModel(
                                        input.first.first.getDesc(),
                                        input.first.second,
                                        input.first.first.getPath(),
                                        input.second
                                );
                            }
                    );
                    // Loading is cleared only after a list update succeeds, even when the list is
                    // empty.
                    uploadQueueViewModel.setLoading(false);
                } catch (IllegalStateException e) {
                    log.warn("updateTask (1) when updating list IllegalStateException " + e.getMessage(), e);
                }
            }
        }, () -> {
            List<Pair<Pair<ExtendedVideo, Float>, BitmapDrawable>> list;
            try {
                Stopwatch stopwatch = new Stopwatch();
                stopwatch.start();

                list = Stream.of(uploadQueueInfoService.getUploadQueue(15))
                        .filter(ev -> ev != null)
                        .map(ev -> {
                            float percentage = ProgressIndicatorHelper.getOffsetPercentage(ev);

                            // createVideoThumbnail decodes a frame of the video file at its path.
                            // getResources() throws IllegalStateException if the fragment is not
                            // attached, and the catch below turns that into an empty list.
                            BitmapDrawable thumbnail = new BitmapDrawable(getResources(), ThumbnailUtils.createVideoThumbnail(ev.getPath(), MediaStore.Video.Thumbnails.MINI_KIND));

                            return new Pair<>(new Pair<>(ev, percentage), thumbnail);

                        }).collect(Collectors.toList());

                stopwatch.stop();
                log.info("updateTask -> Supplier: ElapsedMillis: " + stopwatch.elapsedMilliseconds());


            } catch (IllegalStateException e) {
                log.warn("updateTask (2) when executing the mapping IllegalStateException " + e.getMessage(), e);
                list = new ArrayList<>();
            }

            return list;
        }, 3000L);

        return uploadQueueBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadUpdateTask != null) {
            uploadUpdateTask.stopUpdates();
        }
    }

    public ItemBinder<UploadQueueItemViewModel> itemViewBinder() {
        // A single UploadQueueItemBinder inflates upload_queue_item for every item.
        return new CompositeItemBinder<>(
                new UploadQueueItemBinder(69, R.layout.upload_queue_item)
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before onCreateView, so the view model is made here if needed.
        if (uploadQueueViewModel == null) {
            uploadQueueViewModel = new UploadQueueViewModel();
        }

        if (uploadUpdateTask != null) {
            if (isVisibleToUser) {
                uploadUpdateTask.startUpdates();
            } else {
                uploadUpdateTask.stopUpdates();
            }
        }
    }
}
