/*
 * Connects the pause_screen layout to a PauseScreenViewModel by handing the view model's listeners
 * to the minute spinner and the four buttons. A static inflate or bind call builds the binding.
 * The constructor finds the views and marks everything dirty. setViewModel stores the model, sets
 * bit 0x1 and requests a rebind. executeBindings then takes the dirty bits under the lock and
 * wires the listeners. Property changes of the observed model reach onFieldChange, which only sets
 * bit 0x2.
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
 * Binds the pause screen: the minute spinner and the record, interview, zoom and end buttons.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class PauseScreenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.AppCompatSpinner minuteSpinner;
    private final android.widget.Button mboundView2;
    private final android.widget.Button mboundView3;
    private final android.widget.Button mboundView4;
    private final android.widget.Button mboundView5;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.PauseScreenViewModel mViewModel;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x3. It is read and written only under this object's lock,
     * because setters and field changes need not run on the thread that binds.
     */
    private long mDirtyFlags = -1L;

    public PauseScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed slots; setViewModel registers the view model in slot 0,
        // the only one.
        super(bindingComponent, root, 1);
        // Collects the 6 tagged views of the layout into an array whose indices match the casts
        // below, with index 0 the root. Each view has been found through its tag, so the tag is
        // cleared once the view is held in a field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minuteSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[1];
        this.minuteSpinner.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets both dirty bits so the first executeBindings wires whatever view model is present
        // by then; with none set yet, that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because both bits together already cover every kind of
                // pending change.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as a pending rebind until executeBindings clears the
            // flags.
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
            case BR.viewModel :
                setViewModel((com.ixnezo.live.gui.viewmodel.PauseScreenViewModel) variable);
                break;
            default:
                // Returning false tells a caller using a generic variable id that this layout has
                // no such variable. An object of the wrong type for BR.viewModel fails at the cast
                // instead.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.ixnezo.live.gui.viewmodel.PauseScreenViewModel ViewModel) {
        // Observes the new model in slot 0 so its property changes reach onFieldChange; passing
        // null drops the observation of the previous model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's own viewModel property learn of the swap before the
        // views are rebound.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.PauseScreenViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Ignores which slot and which property changed: every change sets bit 0x2, and
            // returning true makes the base class request a rebind.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while the
            // views are updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.PauseScreenViewModel viewModel = mViewModel;
        // Only bit 0x1 is tested, so a pass started by bit 0x2 alone leaves every view as it is.
        // With a null model, the listeners set earlier also stay in place.
        if ((dirtyFlags & 0x1L) != 0) {
            if (viewModel != null) {
                // Only the item-selected callback is given; the nothing-selected and
                // attribute-changed callbacks are passed as null.
                android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.minuteSpinner, viewModel.onItemSelected(), null, null);
                this.mboundView2.setOnClickListener(viewModel.onRecordClicked());
                this.mboundView3.setOnClickListener(viewModel.onInterviewClicked());
                this.mboundView4.setOnClickListener(viewModel.onSetZoomClicked());
                this.mboundView5.setOnClickListener(viewModel.onEndClicked());
            }
        }
    }

    @NonNull
    public static PauseScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PauseScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.pause_screen, creates this binding for it, and
        // attaches the root to the parent only when attachToRoot is true.
        return DataBindingUtil.<PauseScreenBinding>inflate(inflater, R.layout.pause_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PauseScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PauseScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.pause_screen, null, false), bindingComponent);
    }

    @NonNull
    public static PauseScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PauseScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view from another layout throws here before any
        // field is filled, and so does a view with no tag, whose message then shows null.
        if (!"layout/pause_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PauseScreenBinding(bindingComponent, view);
    }
}
