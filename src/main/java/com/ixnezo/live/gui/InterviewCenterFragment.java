/*
 * Shows the interview video queue as a three-column staggered grid. reloadView builds a fresh data
 * binding, reads the queue from InterviewQueueInfoService, makes a thumbnail for each video, and
 * passes the results to a view model that is kept between reloads. The inflater and container from
 * onCreateView are saved so reloadView can run again later when the page becomes visible. Before
 * onCreateView has run, reloadView does nothing and returns null.
 */
package com.ixnezo.live.gui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.InterviewQueueInfoServiceImpl;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel;
import com.ixnezo.live.gui.viewmodel.InterviewCenterViewModel;
import com.ixnezo.live.gui.viewmodel.binder.InterviewQueueItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.CompositeItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.InterviewCenterQueueBinding;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewCenterFragment extends ViewFragment {
    private static Logger log = LoggerFactory.getLogger(InterviewCenterFragment.class);
    private InterviewCenterViewModel interviewCenterViewModel;
    private InterviewEditor interviewEditor;
    /**
     * Created per fragment instance rather than injected, so every fragment reads the queue
     * through its own service object.
     */
    private InterviewQueueInfoService interviewQueueInfoService = new InterviewQueueInfoServiceImpl();
    private LayoutInflater inflater;
    private ViewGroup container;

    public static InterviewCenterFragment newInstance() {
        return new InterviewCenterFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.inflate(inflater, container, R.layout.interview_center);
        assert rootView != null;
        // The host activity must implement InterviewEditor, or this cast throws
        // ClassCastException; item view models use it to switch to the editor.
        interviewEditor = (InterviewEditor) getActivity();
        this.inflater = inflater;
        this.container = container;
        // The view handed back to the framework is the one built by reloadView, so first display
        // and later reloads go through the same code.
        return reloadView();
    }

    public void onShow() {
        log.debug("");
    }

    public void onHide() {
        log.debug("");
    }

    /**
     * Builds a new binder on every call; the composite wraps just the one queue-item binder for
     * the item layout.
     */
    public ItemBinder<InterviewCenterItemViewModel> itemViewBinder() {
        // 37 is the data binding variable id for the queue item view model
        ItemBinder<InterviewCenterItemViewModel> ICVM_BINDER = new CompositeItemBinder<>(
                new InterviewQueueItemBinder(37, R.layout.interview_center_queue_item));
        return ICVM_BINDER;
    }

    public View reloadView() {
        log.warn("inflater " + inflater + " container "+container);
        // Guards calls made before onCreateView, such as the one the pager adapter in
        // InterviewControlFragment makes right after newInstance; nothing is built and null is
        // returned.
        if (inflater == null || container == null) return null;
        // Created lazily and then reused, so every reload refreshes the same model through
        // updateList instead of replacing it.
        if (interviewCenterViewModel == null) {
            interviewCenterViewModel = new InterviewCenterViewModel();
        }
        InterviewCenterQueueBinding interviewCenterQueueBinding = InterviewCenterQueueBinding.inflate(inflater, container, false);
        interviewCenterQueueBinding.setInterviewCenterView(this);
        interviewCenterQueueBinding.setInterviewCenterViewModel(interviewCenterViewModel);
        // Three vertical columns; each queue item sits in a column according to its measured
        // height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        interviewCenterQueueBinding.interviewQueueRecyclerView.setLayoutManager(layoutManager);
        // Reads every video and extracts a mini-kind frame on the calling thread, so the cost
        // grows with the queue length and is paid again on each reload.
        List<Pair<InterviewVideo, BitmapDrawable>> collectedList =  Stream.of(interviewQueueInfoService.getInterviewQueue())
                .map(iv -> {
                    log.debug(".map() iv "+iv);
                    BitmapDrawable thumbnail = new BitmapDrawable(getResources(), ThumbnailUtils.createVideoThumbnail(iv.getPath(),  MediaStore.Images.Thumbnails.MINI_KIND));
                    return new Pair<>(iv, thumbnail);
                })
                .collect(Collectors.toList());
        // The factory turns each (video, thumbnail) pair into an item view model that holds the
        // activity, the editor and this fragment; the casts recover the pair's element types.
        interviewCenterViewModel.updateList(
               collectedList,
                pair -> {
                    log.debug("updateList() pair " + pair);
                    return new InterviewCenterItemViewModel(getActivity(), interviewEditor, this, (InterviewVideo) pair.first, (Drawable) pair.second);
                }
        );

        return interviewCenterQueueBinding.getRoot();
    }

    /**
     * The model is created here too, because this callback can arrive before onCreateView.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (interviewCenterViewModel == null) {
            interviewCenterViewModel = new InterviewCenterViewModel();
        }
        log.debug("isVisibleToUser "+isVisibleToUser+" interviewCenterViewModel "+interviewCenterViewModel+ " getView "+getView());
        // A reload happens only once the view exists and the page is visible; hiding the page
        // reloads nothing.
        if (getView() != null && isVisibleToUser) {
            reloadView();
        }
    }
}
