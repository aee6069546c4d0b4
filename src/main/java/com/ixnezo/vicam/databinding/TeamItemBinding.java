/*
 * Shows one team as a single TextView. executeBindings takes its text from getName() and its
 * background from isSelected(), and on bit 0x1 it takes the click listener from onTextClicked().
 * setTeamItem observes the model in slot 0 and sets bit 0x1. Later property changes of that model
 * come through onFieldChange as bit 0x2 and re-read only the text and background.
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
 * Binds one team_item TextView to a TeamViewModel: the name as text, a click listener, and a
 * background that shows selection.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class TeamItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.TextView mboundView0;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.TeamViewModel mTeamItem;
    /**
     * Guarded by this object's lock; it starts with every bit set until invalidateAll narrows it
     * to 0x3.
     */
    private long mDirtyFlags = -1L;

    public TeamItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot: the TeamViewModel registered in setTeamItem.
        super(bindingComponent, root, 1);
        // The layout has a single tagged view, its root TextView at index 0, whose tag is cleared
        // once it is held.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets both bits so the first pass binds whatever item is set by then, or empty values if
        // none is.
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
                // Pending while any bit is left for executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.teamItem :
                setTeamItem((com.ixnezo.live.gui.viewmodel.TeamViewModel) variable);
                break;
            default:
                // Other ids are not part of this layout and are reported as not set.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTeamItem(@Nullable com.ixnezo.live.gui.viewmodel.TeamViewModel TeamItem) {
        // Moving this view to another team stops observing the old one, so the old team's changes
        // no longer rebind it; null stops observing altogether.
        updateRegistration(0, TeamItem);
        this.mTeamItem = TeamItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teamItem);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.TeamViewModel getTeamItem() {
        return mTeamItem;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any change of the observed team, whatever the property, sets bit 0x2 and asks for a
            // rebind by returning true.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock, so a change made during binding starts
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.TeamViewModel teamItem = mTeamItem;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item clears the click listener instead of leaving the previous one attached.
            this.mboundView0.setOnClickListener(teamItem != null ? teamItem.onTextClicked() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item counts as not selected, so the view turns transparent and its text is
            // cleared.
            boolean selected = teamItem != null && teamItem.isSelected();
            this.mboundView0.setText(teamItem != null ? teamItem.getName() : null);
            // getColorFromResource reads the color through the view's resources: darker_gray when
            // selected, transparent otherwise. The color is then wrapped in a drawable and set as
            // the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView0, selected ? android.R.color.darker_gray : android.R.color.transparent)));
        }
    }

    @NonNull
    public static TeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.team_item and attaches the root to the parent only
        // when attachToRoot is true.
        return DataBindingUtil.<TeamItemBinding>inflate(inflater, R.layout.team_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.team_item, null, false), bindingComponent);
    }

    @NonNull
    public static TeamItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for team_item passes; any other tag, or none, throws before the
        // binding exists.
        if (!"layout/team_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeamItemBinding(bindingComponent, view);
    }
}
