/*
 * Fills a RecyclerView with the unfinished games of an UnfinishedGamesViewModel through
 * RecyclerViewBindings. setViewModel observes the model in slot 0 and sets bit 0x1.
 * executeBindings then also observes the model's unfinishedGames in slot 1 and hands the model's
 * item binder and click handler to the RecyclerView. On either bit it passes the current list to
 * setItems, so a change to the model or to the observed list re-sends the items without touching
 * the binder or handler.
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
 * Binds the unfinished games dialog: a RecyclerView of the games, with the view model's item
 * binder and click handler.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class UnfinishedGamesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView unfinishedGamesRecyclerView;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel mViewModel;
    /**
     * Guarded by this object's lock; every bit is set until invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = -1L;

    public UnfinishedGamesBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 is the view model and 1 is its unfinishedGames.
        super(bindingComponent, root, 2);
        // Two tagged views: the root at index 0 and the RecyclerView at 1, each with its tag
        // cleared once held.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unfinishedGamesRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.unfinishedGamesRecyclerView.setTag(null);
        setRootTag(root);
        // Sets both bits, so the first pass sets the binder, the handler and the items for
        // whatever model is present by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits together cover every pending change, so plain assignment loses
                // nothing.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending while any bit waits for executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel) variable);
                break;
            default:
                variableSet = false;
                // Ids this layout does not use return false, while a wrong object type for
                // BR.viewModel fails at the cast.
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel ViewModel) {
        // Only slot 0 moves here; slot 1 keeps observing the old model's list until the next pass
        // with bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // A change of the model and a change of its list both set bit 0x2; the slot number is
            // not checked.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together, so a change made during binding schedules another pass.
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // Re-registered only when the model was replaced or everything was invalidated; a null
            // model drops the list observation.
            updateRegistration(1, viewModel != null ? viewModel.unfinishedGames : null);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null model, the binder and click handler already on the RecyclerView stay in
            // place.
            if (viewModel != null) {
                // In a pass with bit 0x1, the binder and handler are set before the items are
                // passed in below.
                com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItemViewBinder(this.unfinishedGamesRecyclerView, viewModel.itemViewBinder());
                com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setClickHandler(this.unfinishedGamesRecyclerView, viewModel.itemClicked());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit and passes null when there is no model, so the items handed to
            // the RecyclerView follow the current model.
            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItems(this.unfinishedGamesRecyclerView, viewModel != null ? viewModel.unfinishedGames : null);
        }
    }

    @NonNull
    public static UnfinishedGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.unfinished_games and attaches the root to the parent
        // only when attachToRoot is true.
        return DataBindingUtil.<UnfinishedGamesBinding>inflate(inflater, R.layout.unfinished_games, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnfinishedGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.unfinished_games, null, false), bindingComponent);
    }

    @NonNull
    public static UnfinishedGamesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGamesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for unfinished_games passes; any other tag, or none, throws here.
        if (!"layout/unfinished_games_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnfinishedGamesBinding(bindingComponent, view);
    }
}
