/*
 * Shows the editor page for one interview video through a data-bound VideoView. onCreateView
 * builds a new InterviewEditorViewModel around the host activity, which must act as the
 * InterviewEditor, and the activity's ConvertManager. onShow loads the video that the editor
 * currently holds.
 */
package com.ixnezo.live.gui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.live.gui.viewmodel.InterviewEditorViewModel;
import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.vicam.databinding.InterviewEditorBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewEditorFragment extends ViewFragment {
    private static Logger log = LoggerFactory.getLogger(InterviewEditorFragment.class);
    private InterviewEditorViewModel viewModel;
    private InterviewEditorBinding binding;

    public static InterviewEditorFragment newInstance() {
        return new InterviewEditorFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ConvertManager comes from the activity's component, so onCreateView must run while
        // the fragment is attached.
        ConvertManager convertManager = IocUtil.withActivity(getActivity()).convertManager();
        binding = InterviewEditorBinding.inflate(inflater, container, false);
        VideoView videoView = binding.iveditsurface;
        // Any previous model is dropped and a new one is built on each onCreateView, so it always
        // matches the newly inflated VideoView.
        if (viewModel != null) {
            viewModel = null;
        }
        viewModel = new InterviewEditorViewModel(getActivity(), (InterviewEditor) getActivity(), videoView, convertManager);
        binding.setInterviewEditorViewModel(viewModel);

        return binding.getRoot();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // invalidateAll makes the binding re-evaluate every expression against the model when the
        // page becomes visible.
        if (isVisibleToUser) {
            if (binding != null) {
                binding.invalidateAll();
            } else {
                log.warn("binding is null");
            }
        }
    }

    @Override
    public void onShow() {
            // Requires onCreateView to have set viewModel and a video to have been chosen through
            // setEditorView; otherwise getVideo returns null and this throws NullPointerException.
            viewModel.init(((InterviewEditor) getActivity()).getVideo().getPath());
    }
}
