/*
 * Binds the interview center queue layout to an InterviewCenterViewModel and an
 * InterviewCenterFragment. It observes two local fields: the model at id 0 and the model's
 * interviewItems list at id 1. The list registration moves to the current list each time the items
 * are re-read. Model property changes, list content changes and setting the fragment mark dirty
 * bits and request a rebind. executeBindings then updates the loading view's visibility and gives
 * the RecyclerView the fragment's item binder and the item list.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.live.gui.InterviewCenterFragment;
import com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel;
import com.ixnezo.live.gui.viewmodel.InterviewCenterViewModel;
import com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility;
import com.ixnezo.vicam.BR;

/**
 * Binds the interview center queue: a loading view, plus a RecyclerView fed by the view model's
 * item list and the fragment's item binder. Dirty bits: 0x1 means the model was replaced or all of
 * its fields changed. 0x2 is the item list, from interviewItems or a list content change. 0x4 means the
 * fragment was set, 0x8 is loading and 0x10 is a full refresh.
 */
public class InterviewCenterQueueBinding extends ViewDataBinding {

    /**
     * sViewsWithIds is null, so all three views are found by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    public final android.widget.RelativeLayout interviewCenterQueueLayout;
    public final android.support.v7.widget.RecyclerView interviewQueueRecyclerView;
    /**
     * Private, so only executeBindings changes it, through its visibility.
     */
    private final android.widget.TextView loadingView;
    // variables
    private long mDirtyFlags = -1L;
    @Nullable
    private InterviewCenterFragment mInterviewCenterView;
    @Nullable
    private InterviewCenterViewModel mInterviewCenterViewModel;

    public InterviewCenterQueueBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields, the model (0) and the item list (1); the 3
        // is the number of views mapBindings collects.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.interviewCenterQueueLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.interviewCenterQueueLayout.setTag(null);
        this.interviewQueueRecyclerView = ((android.support.v7.widget.RecyclerView) bindings[2]);
        this.interviewQueueRecyclerView.setTag(null);
        this.loadingView = ((android.widget.TextView) bindings[1]);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 0x10, which every mask in executeBindings includes.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.interviewCenterView :
                setInterviewCenterView((InterviewCenterFragment) variable);
                break;
            case BR.interviewCenterViewModel :
                setInterviewCenterViewModel((InterviewCenterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInterviewCenterView(@Nullable InterviewCenterFragment InterviewCenterView) {
        // No observer is registered for the fragment. Its binder is read only when this setter
        // runs (0x4) or all bindings are invalidated (0x10).
        this.mInterviewCenterView = InterviewCenterView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.interviewCenterView);
        super.requestRebind();
    }

    @Nullable
    public InterviewCenterFragment getInterviewCenterView() {
        return mInterviewCenterView;
    }
    public void setInterviewCenterViewModel(@Nullable InterviewCenterViewModel InterviewCenterViewModel) {
        // Moves the field-0 observer to the new model; null unregisters. 0x1 re-reads loading and
        // interviewItems but not the item binder, whose mask 0x14 lacks 0x1.
        updateRegistration(0, InterviewCenterViewModel);
        this.mInterviewCenterViewModel = InterviewCenterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.interviewCenterViewModel);
        super.requestRebind();
    }

    @Nullable
    public InterviewCenterViewModel getInterviewCenterViewModel() {
        return mInterviewCenterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInterviewCenterViewModel((InterviewCenterViewModel) object, fieldId);
            case 1 :
                // The cast holds because executeBindings only ever registers the model's
                // interviewItems list at id 1.
                return onChangeInterviewItems((ObservableArrayList<InterviewCenterItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInterviewCenterViewModel(InterviewCenterViewModel InterviewCenterViewModel, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        // interviewItems only re-reads the list reference; loading only re-reads loading.
        case BR.interviewItems: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        case BR.loading: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Every content change of the observed list arrives as BR._all and re-pushes the items through
     * 0x2.
     */
    private boolean onChangeInterviewItems(ObservableArrayList<InterviewCenterItemViewModel> interviewItems, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes during binding schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean interviewCenterViewModelLoading = false;
        com.ixnezo.live.gui.InterviewCenterFragment interviewCenterView = mInterviewCenterView;
        com.ixnezo.live.gui.viewmodel.InterviewCenterViewModel interviewCenterViewModel = mInterviewCenterViewModel;
        com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder<com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel> interviewCenterViewitemViewBinder = null;
        android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel> interviewCenterViewModelInterviewItems = null;

        // 0x14 means fragment set (0x4) or full refresh (0x10). A null fragment leaves the binder
        // null, and that null is still pushed below.
        if ((dirtyFlags & 0x14L) != 0) {

                if (interviewCenterView != null) {
                    // read interviewCenterView.itemViewBinder()
                    interviewCenterViewitemViewBinder = interviewCenterView.itemViewBinder();
                }
        }
        // 0x1b joins the bits that need a model read: 0x1, 0x2, 0x8 and 0x10.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 covers model replacement, loading and full refresh; a null model leaves loading
            // false.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (interviewCenterViewModel != null) {
                        // read interviewCenterViewModel.loading
                        interviewCenterViewModelLoading = interviewCenterViewModel.isLoading();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (interviewCenterViewModel != null) {
                        // read interviewCenterViewModel.interviewItems
                        interviewCenterViewModelInterviewItems = interviewCenterViewModel.interviewItems;
                    }
                    // Repeated on each items pass: if the model hands out a different list, the
                    // old list stops reporting and the new one reports to onChangeInterviewItems.
                    // A null model unregisters id 1.
                    updateRegistration(1, interviewCenterViewModelInterviewItems);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // BooleanToVisibility converts the loading flag, so the view follows loading and a
            // null model counts as false.
            this.loadingView.setVisibility(BooleanToVisibility.booleanToVisibility(interviewCenterViewModelLoading));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                        // On a full refresh these statements run binder first, items second.
                        com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItemViewBinder(interviewQueueRecyclerView, interviewCenterViewitemViewBinder);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                        // A content change of the same list sets 0x2 through BR._all, so the same
                        // instance is passed here again.
                        com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItems(interviewQueueRecyclerView, interviewCenterViewModelInterviewItems);
        }
    }

    @NonNull
    public static InterviewCenterQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InterviewCenterQueueBinding>inflate(inflater, com.ixnezo.vicam.R.layout.interview_center_queue, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InterviewCenterQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixnezo.vicam.R.layout.interview_center_queue, null, false), bindingComponent);
    }
    @NonNull
    public static InterviewCenterQueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root, interviewCenterQueueLayout, has its tag cleared in the constructor, so binding
        // the same view twice also fails here.
        if (!"layout/interview_center_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterviewCenterQueueBinding(bindingComponent, view);
    }
}
