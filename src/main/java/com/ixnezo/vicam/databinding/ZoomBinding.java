/*
 * Connects the zoom layout to a zoom view model, covering two preset toggles, two texts and two
 * buttons. Setting the view model registers it, sets bit 0x1 and schedules a rebind; its property
 * changes set 0x2 through onFieldChange. executeBindings takes and clears the bits and attaches
 * the four click listeners from the model only for bit 0x1. For either bit, it writes the toggles'
 * checked state and the two texts.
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
 * Binds the zoom page: the near and far presets with their texts, and zoom in and out.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class ZoomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ToggleButton maxZoomPreSetBtn;
    public final android.widget.ToggleButton minZoomPreSetBtn;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.Button mboundView5;
    private final android.widget.Button mboundView6;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel mZoomViewModel;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x3.
     */
    private long mDirtyFlags = -1L;

    public ZoomBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field, id 0, which is the zoom view model.
        super(bindingComponent, root, 1);
        // Collects seven bound views by binding index: 0 is the root, 1 and 2 are the near and far
        // toggles, 3 and 4 the near and far texts, and 5 and 6 the zoom in and zoom out buttons.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.maxZoomPreSetBtn = (android.widget.ToggleButton) bindings[1];
        this.maxZoomPreSetBtn.setTag(null);
        this.minZoomPreSetBtn = (android.widget.ToggleButton) bindings[2];
        this.minZoomPreSetBtn.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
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
        // Any id other than the zoom view model's returns false, and the binding stays unchanged.
        switch (variableId) {
            case BR.zoomViewModel :
                setZoomViewModel((com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setZoomViewModel(@Nullable com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel ZoomViewModel) {
        // Moves observation from the previous model to this one, or drops it on null, so only the
        // current model's property changes reach onFieldChange.
        updateRegistration(0, ZoomViewModel);
        this.mZoomViewModel = ZoomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.zoomViewModel);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel getZoomViewModel() {
        return mZoomViewModel;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Property changes of the model never reach the listener step, because they set only
            // 0x2; returning true schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock lets a change during the pass set new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel zoomViewModel = mZoomViewModel;
        // Listeners are fetched from the model only on 0x1. A property change sets 0x2, and 0x2 &
        // 0x1 = 0, so it leaves the attached listeners in place; with no model, the old listeners
        // remain as well.
        if ((dirtyFlags & 0x1L) != 0) {
            if (zoomViewModel != null) {
                this.maxZoomPreSetBtn.setOnClickListener(zoomViewModel.onZoomNearClick());
                this.minZoomPreSetBtn.setOnClickListener(zoomViewModel.onZoomFarClick());
                this.mboundView5.setOnClickListener(zoomViewModel.onZoomInClick());
                this.mboundView6.setOnClickListener(zoomViewModel.onZoomOutClick());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, the toggles and texts keep their last state.
            if (zoomViewModel != null) {
                // The far toggle always gets the opposite of the near one, so right after each
                // pass with a model exactly one of them is checked. If isZoomNear is true, the
                // near toggle is checked and the far one unchecked.
                this.maxZoomPreSetBtn.setChecked(zoomViewModel.isZoomNear());
                this.minZoomPreSetBtn.setChecked(!zoomViewModel.isZoomNear());
                this.mboundView3.setText(zoomViewModel.getNearZoomText());
                this.mboundView4.setText(zoomViewModel.getFarZoomText());
            }
        }
    }

    @NonNull
    public static ZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZoomBinding>inflate(inflater, R.layout.zoom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.zoom, null, false), bindingComponent);
    }

    @NonNull
    public static ZoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of an inflated zoom layout carries this tag; any other view throws before a
        // binding is built.
        if (!"layout/zoom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZoomBinding(bindingComponent, view);
    }
}
