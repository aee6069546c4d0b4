/*
 * Connects the upload_queue layout to an observed upload queue view model and to a fragment that
 * supplies the list's item binder. Each setter stores its object, sets bit 0x1 and schedules a
 * rebind. Changes of the observed model or of its uploadItems list arrive through onFieldChange as
 * bit 0x2. executeBindings then takes and clears the bits under the lock. It renews the list
 * registration and the item binder only for 0x1, and for either bit writes the loading view's
 * visibility and the list's items.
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
 * Binds the upload queue: a loading view, plus a RecyclerView fed by the view model's item list
 * and the fragment's item binder.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class UploadQueueBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    public final android.widget.RelativeLayout uploadQueueLayout;
    private final android.widget.TextView loadingView;
    public final android.support.v7.widget.RecyclerView uploadQueueRecyclerView;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.UploadQueueViewModel mUploadViewModel;
    @Nullable
    private com.ixnezo.live.gui.UploadOverviewFragment mUploadView;
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x3, so the first
     * pass runs every step.
     */
    private long mDirtyFlags = -1L;

    public UploadQueueBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observed local fields: id 0 is the view model and id 1 is its uploadItems
        // list.
        super(bindingComponent, root, 2);
        // Collects the bound views by binding index: 0 is the root layout, 1 the loading text and
        // 2 the list. Their binding tags are cleared once they are collected.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.uploadQueueLayout = (android.widget.RelativeLayout) bindings[0];
        this.uploadQueueLayout.setTag(null);
        this.loadingView = (android.widget.TextView) bindings[1];
        this.loadingView.setTag(null);
        this.uploadQueueRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.uploadQueueRecyclerView.setTag(null);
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
        boolean variableSet = true;
        // An unknown id returns false, so generic callers learn that the variable is not part of
        // this layout. A known id given an object of another type fails on the cast.
        switch (variableId) {
            case BR.uploadViewModel :
                setUploadViewModel((com.ixnezo.live.gui.viewmodel.UploadQueueViewModel) variable);
                break;
            case BR.uploadView :
                setUploadView((com.ixnezo.live.gui.UploadOverviewFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUploadViewModel(@Nullable com.ixnezo.live.gui.viewmodel.UploadQueueViewModel UploadViewModel) {
        // Registering first moves observation from the previous model to this one, or drops it on
        // null. After that, the new model's changes reach onFieldChange as id 0.
        updateRegistration(0, UploadViewModel);
        this.mUploadViewModel = UploadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadViewModel);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.UploadQueueViewModel getUploadViewModel() {
        return mUploadViewModel;
    }

    public void setUploadView(@Nullable com.ixnezo.live.gui.UploadOverviewFragment UploadView) {
        // The fragment is not registered for observation, so changes inside it show only after
        // another setter call or an invalidation.
        this.mUploadView = UploadView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadView);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.UploadOverviewFragment getUploadView() {
        return mUploadView;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Neither the local id nor the property id is read. Returning true makes the base
            // class schedule a pass.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock lets a change that arrives mid-pass set fresh bits
            // and schedule another pass. Example: bits 0x2 give 0x2 & 0x1 = 0, which skips the
            // registration and binder steps, and 0x2 & 0x3 != 0, which writes the values.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.UploadQueueViewModel uploadViewModel = mUploadViewModel;
        com.ixnezo.live.gui.UploadOverviewFragment uploadView = mUploadView;
        if ((dirtyFlags & 0x1L) != 0) {
            // Only on 0x1 is observation moved to the current model's list, or dropped when there
            // is no model.
            updateRegistration(1, uploadViewModel != null ? uploadViewModel.uploadItems : null);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Without a fragment, the list keeps its previous item binder.
            if (uploadView != null) {
                com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItemViewBinder(this.uploadQueueRecyclerView, uploadView.itemViewBinder());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model counts as not loading and hands null to setItems.
            this.loadingView.setVisibility(com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility.booleanToVisibility(uploadViewModel != null && uploadViewModel.isLoading()));
            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItems(this.uploadQueueRecyclerView, uploadViewModel != null ? uploadViewModel.uploadItems : null);
        }
    }

    @NonNull
    public static UploadQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UploadQueueBinding>inflate(inflater, R.layout.upload_queue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UploadQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.upload_queue, null, false), bindingComponent);
    }

    @NonNull
    public static UploadQueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadQueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of an inflated upload_queue layout carries this tag; a view with another tag,
        // or with none, throws.
        if (!"layout/upload_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UploadQueueBinding(bindingComponent, view);
    }
}
