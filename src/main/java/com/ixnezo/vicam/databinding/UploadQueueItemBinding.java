/*
 * Shows one upload item view model in the upload_queue_item card. The thumbnail becomes the image
 * view's background, the description is set as text, and the percentage is shown both as the
 * progress bar's value and as text. Setting the item registers it for observation, sets bit 0x1
 * and schedules a rebind, while a property change of the item sets 0x2 through onFieldChange.
 * executeBindings takes and clears the bits and, for either bit, writes all four values from the
 * current item.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

/**
 * Binds one upload queue card: thumbnail, description and upload percentage.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class UploadQueueItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ProgressBar mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel mUploadQueueItem;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x3.
     */
    private long mDirtyFlags = -1L;

    public UploadQueueItemBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field, id 0, which is the item passed to setUploadQueueItem.
        super(bindingComponent, root, 1);
        // Collects five bound views by binding index: 0 is the card, 1 the image, 2 the
        // description, 3 the progress bar and 4 the percentage text. Their tags are cleared once
        // they are collected.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x3L;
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
        // Returns false for any id other than the item's, so generic callers learn that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.uploadQueueItem :
                setUploadQueueItem((com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUploadQueueItem(@Nullable com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel UploadQueueItem) {
        // Moves observation from the previously bound item to this one, so the card stops reacting
        // to the item it showed before; null drops observation.
        updateRegistration(0, UploadQueueItem);
        this.mUploadQueueItem = UploadQueueItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadQueueItem);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel getUploadQueueItem() {
        return mUploadQueueItem;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // The ids are not read: since there is only one observed item, any property change of
            // it re-reads all four values. Returning true makes the base class schedule a pass.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive mid-pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel uploadQueueItem = mUploadQueueItem;
        // Both 0x1 and 0x2 lead to the same writes, since no listener is bound here. For example,
        // 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, nothing is written, and the views keep what the last item set.
            if (uploadQueueItem != null) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, uploadQueueItem.getThumbnail());
                this.mboundView2.setText(uploadQueueItem.getDescription());
                this.mboundView3.setProgress(uploadQueueItem.getPercentage());
                // The percentage is used both as progress and as a label: 42 sets the bar to 42
                // and the text to "42%".
                this.mboundView4.setText(uploadQueueItem.getPercentage() + "%");
            }
        }
    }

    @NonNull
    public static UploadQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UploadQueueItemBinding>inflate(inflater, R.layout.upload_queue_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UploadQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.upload_queue_item, null, false), bindingComponent);
    }

    @NonNull
    public static UploadQueueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying the root tag of an inflated upload_queue_item layout is accepted;
        // any other tag, or none, throws.
        if (!"layout/upload_queue_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UploadQueueItemBinding(bindingComponent, view);
    }
}
