/*
 * Shows one unfinished game as a row of two texts, the home and the away team names, with a
 * background that turns darker_gray when the game is selected. setUnfinishedGame observes the item
 * in slot 0 and sets bit 0x1. The item's property changes set bit 0x2 through onFieldChange. Both
 * bits lead to the same pass in executeBindings, which re-reads the two names and the selection;
 * no listener is set on this row.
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
 * Binds one unfinished game row: the home and away team names and a background that shows
 * selection.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class UnfinishedGameItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.UnfinishedGameItemViewModel mUnfinishedGame;
    /**
     * Guarded by this object's lock; every bit is set until the constructor's invalidateAll
     * narrows it to 0x3.
     */
    private long mDirtyFlags = -1L;

    public UnfinishedGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot: the item view model.
        super(bindingComponent, root, 1);
        // Three tagged views: the root row at index 0 and the two name texts at 1 and 2, each with
        // its tag cleared once held.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets both bits so the first pass fills the row, with null texts and a transparent
        // background while no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x3 keeps nothing older, because both bits are set anyway.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending while any bit is left for executeBindings to clear.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.unfinishedGame :
                setUnfinishedGame((com.ixnezo.live.gui.viewmodel.UnfinishedGameItemViewModel) variable);
                break;
            default:
                // Other ids return false, so callers learn the variable is not in this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUnfinishedGame(@Nullable com.ixnezo.live.gui.viewmodel.UnfinishedGameItemViewModel UnfinishedGame) {
        // Moves the observation to the new item; null stops observing altogether.
        updateRegistration(0, UnfinishedGame);
        this.mUnfinishedGame = UnfinishedGame;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's unfinishedGame property hear of the swap before the rebind.
        notifyPropertyChanged(BR.unfinishedGame);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.UnfinishedGameItemViewModel getUnfinishedGame() {
        return mUnfinishedGame;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Every change of the observed item sets bit 0x2; which property changed is not
            // examined.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so a change arriving during binding is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.UnfinishedGameItemViewModel unfinishedGame = mUnfinishedGame;
        // No step depends on bit 0x1 alone, so a new item and a changed item are bound the same
        // way.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item counts as unselected.
            boolean selected = unfinishedGame != null && unfinishedGame.getSelected();
            this.mboundView1.setText(unfinishedGame != null ? unfinishedGame.getTeamHomeName() : null);
            this.mboundView2.setText(unfinishedGame != null ? unfinishedGame.getTeamAwayName() : null);
            // The background goes on the root row, not on the texts: darker_gray when selected,
            // transparent otherwise, read through the view's resources.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView0, selected ? android.R.color.darker_gray : android.R.color.transparent)));
        }
    }

    @NonNull
    public static UnfinishedGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.unfinished_game_item and attaches the root to the
        // parent only when attachToRoot is true.
        return DataBindingUtil.<UnfinishedGameItemBinding>inflate(inflater, R.layout.unfinished_game_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UnfinishedGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.unfinished_game_item, null, false), bindingComponent);
    }

    @NonNull
    public static UnfinishedGameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedGameItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or with no tag, throws before the binding exists.
        if (!"layout/unfinished_game_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnfinishedGameItemBinding(bindingComponent, view);
    }
}
