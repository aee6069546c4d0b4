/*
 * Binds one interview queue card to an InterviewCenterItemViewModel: a thumbnail image, three text
 * lines and two buttons. The setter and the model's property-change callbacks only set bits in a
 * shared dirty-flag word and ask for a rebind. Later, executeBindings takes a snapshot of the
 * flags, clears them, reads from the model only the properties whose bits are set and pushes those
 * values into the views. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag before running the constructor.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

public class InterviewCenterQueueItemBinding extends ViewDataBinding {
    /**
     * No included layouts and no views located by id alone, so every bound view is found through
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AppCompatButton fabIvcut;
    @NonNull
    public final AppCompatButton fabIvdel;
    @NonNull
    public final TextView ivDescDate;
    @NonNull
    public final TextView ivDescDur;
    @NonNull
    public final TextView ivDescHead;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * The current model. It is null until a setter runs, and it may be set back to null.
     */
    private InterviewCenterItemViewModel mInterviewQueueItem;
    /**
     * Bit meanings: 0x1 model replaced or all of its properties changed, 0x2 thumbnail, 0x4
     * descHead, 0x8 descDate, 0x10 descDur, 0x20 full invalidate. Access is always under the
     * instance lock because change callbacks and the rebind may run on different threads.
     */
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super reserves one observable slot, local field id 0, which the setter uses
     * for the model.
     */
    public InterviewCenterQueueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the 7 tagged views into an array indexed by the number in each view's tag. The
        // casts below depend on the layout keeping those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fabIvcut = (AppCompatButton) bindings[6];
        // Clearing each tag here and after each cast below stops the binding marker from staying
        // on the live views.
        this.fabIvcut.setTag(null);
        this.fabIvdel = (AppCompatButton) bindings[2];
        this.fabIvdel.setTag(null);
        this.ivDescDate = (TextView) bindings[4];
        this.ivDescDate.setTag(null);
        this.ivDescDur = (TextView) bindings[5];
        this.ivDescDur.setTag(null);
        this.ivDescHead = (TextView) bindings[3];
        this.ivDescHead.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Forces the first executeBindings to fill every view, even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x20 appears in every mask that
            // executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than interviewQueueItem, so callers can tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.interviewQueueItem:
                setInterviewQueueItem((InterviewCenterItemViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInterviewQueueItem(@Nullable InterviewCenterItemViewModel InterviewQueueItem) {
        // Moves the change listener from the old model to the new one in slot 0, so later property
        // changes reach onFieldChange.
        updateRegistration(0, InterviewQueueItem);
        this.mInterviewQueueItem = InterviewQueueItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable itself changed. The rebind that
        // follows is scheduled, not run at once.
        notifyPropertyChanged(BR.interviewQueueItem);
        super.requestRebind();
    }

    public InterviewCenterItemViewModel getInterviewQueueItem() {
        return mInterviewQueueItem;
    }

    /**
     * Slot 0 is the only one registered, so any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInterviewQueueItem((InterviewCenterItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed model property to its own dirty bit. A _all change sets 0x1, which every
     * mask below includes, so the whole card is refreshed. Unknown property ids return false and
     * cause no rebind.
     */
    private boolean onChangeInterviewQueueItem(InterviewCenterItemViewModel InterviewQueueItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.thumbnail) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.descHead) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.descDate) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.descDur) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a change that arrives during the rebind
        // sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable interviewQueueItemThumbnail = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewQueueItemOnRemoveClick = null;
        java.lang.String interviewQueueItemDescDur = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewQueueItemOnEditClick = null;
        java.lang.String interviewQueueItemDescHead = null;
        java.lang.String interviewQueueItemDescDate = null;
        com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel interviewQueueItem = mInterviewQueueItem;

        // Each mask below is that property's own bit plus 0x1 and 0x20. Example: a descDate change
        // gives flags 0x8. Only 0x8 & 0x29 is nonzero, so only the date is read and set, while 0x8
        // & 0x31 is 0 and the duration view is left alone.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    // A null model leaves the local value null, so the matching view is cleared
                    // rather than skipped.
                    if (interviewQueueItem != null) {
                        // read interviewQueueItem.descDur
                        interviewQueueItemDescDur = interviewQueueItem.getDescDur();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (interviewQueueItem != null) {
                        // read interviewQueueItem.descHead
                        interviewQueueItemDescHead = interviewQueueItem.getDescHead();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (interviewQueueItem != null) {
                        // read interviewQueueItem.thumbnail
                        interviewQueueItemThumbnail = interviewQueueItem.getThumbnail();
                    }
            }
            // The click actions have no dirty bit of their own. They are read again only when the
            // whole model is replaced or invalidated.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (interviewQueueItem != null) {
                        // read interviewQueueItem.onRemoveClick
                        interviewQueueItemOnRemoveClick = interviewQueueItem.onRemoveClick();
                        // read interviewQueueItem.onEditClick
                        interviewQueueItemOnEditClick = interviewQueueItem.onEditClick();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (interviewQueueItem != null) {
                        // read interviewQueueItem.descDate
                        interviewQueueItemDescDate = interviewQueueItem.getDescDate();
                    }
            }
        }
        // The Action objects are wrapped into click listeners here. With no model, the converter
        // is given null.
        if ((dirtyFlags & 0x21L) != 0) {

            this.fabIvcut.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewQueueItemOnEditClick));
            this.fabIvdel.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewQueueItemOnRemoveClick));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivDescDate, interviewQueueItemDescDate);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivDescDur, interviewQueueItemDescDur);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivDescHead, interviewQueueItemDescHead);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Sets the thumbnail as the image view's background, not as its image source. A null
            // drawable removes the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, interviewQueueItemThumbnail);
        }
    }
    @NonNull
    public static InterviewCenterQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets the root be attached to a parent and still yields
        // this binding type.
        return DataBindingUtil.<InterviewCenterQueueItemBinding>inflate(inflater, R.layout.interview_center_queue_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InterviewCenterQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind, which also checks the root tag.
        return bind(inflater.inflate(R.layout.interview_center_queue_item, null, false), bindingComponent);
    }
    @NonNull
    public static InterviewCenterQueueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewCenterQueueItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root does not carry this layout's tag, so the array casts in the
        // constructor cannot run on the wrong view tree.
        if (!"layout/interview_center_queue_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterviewCenterQueueItemBinding(bindingComponent, view);
    }
}
