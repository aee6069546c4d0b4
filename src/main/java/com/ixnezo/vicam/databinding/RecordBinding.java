/*
 * Connects the record layout to a RecordViewModel: ten views get click listeners from the model,
 * and four views show its values. setRecordViewModel stores the model and sets bit 0x1.
 * executeBindings then registers the model's three touch-point observables in slots 1 to 3 and
 * wires the listeners. On either bit it re-reads the minute, the upload warning, and the marker's
 * visibility and position. Changes to the model or to any of those observables reach onFieldChange
 * and bring back only the value reads.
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
 * Binds the record screen: its buttons, the game minute, the upload warning and the focus marker.
 * Dirty bits: 0x1 means a variable was set or everything is invalidated and re-reads the
 * listeners too; 0x2 is a property change of an observed object and re-reads only the values.
 */
public class RecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views
    public final android.widget.FrameLayout parentRecordView;
    public final android.widget.Button startButton;
    public final android.widget.Button endButton;
    public final android.widget.Button close;
    public final android.widget.Button cancelScene;
    public final android.widget.Button btnNeutralAction;
    public final android.widget.Button actionTeam1;
    public final android.widget.Button actionTeam2;
    public final android.widget.ToggleButton toggleRecordZoom;
    public final android.widget.LinearLayout scoreContainer;
    public final android.widget.LinearLayout uploadIndicatorGroup;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.view.View mboundView13;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.RecordViewModel mRecordViewModel;
    /**
     * Read and written only under this object's lock. The -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = -1L;

    public RecordBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed slots: 0 is the view model, 1 is showTouchPoint, 2 is touchPointX and 3 is
        // touchPointY.
        super(bindingComponent, root, 4);
        // Finds the 14 tagged views; each array index matches the field it is cast into below, and
        // each tag is cleared once its view is held.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.parentRecordView = (android.widget.FrameLayout) bindings[0];
        this.parentRecordView.setTag(null);
        this.startButton = (android.widget.Button) bindings[1];
        this.startButton.setTag(null);
        this.endButton = (android.widget.Button) bindings[2];
        this.endButton.setTag(null);
        this.close = (android.widget.Button) bindings[3];
        this.close.setTag(null);
        this.cancelScene = (android.widget.Button) bindings[4];
        this.cancelScene.setTag(null);
        this.btnNeutralAction = (android.widget.Button) bindings[5];
        this.btnNeutralAction.setTag(null);
        this.actionTeam1 = (android.widget.Button) bindings[6];
        this.actionTeam1.setTag(null);
        this.actionTeam2 = (android.widget.Button) bindings[7];
        this.actionTeam2.setTag(null);
        this.toggleRecordZoom = (android.widget.ToggleButton) bindings[8];
        this.toggleRecordZoom.setTag(null);
        this.scoreContainer = (android.widget.LinearLayout) bindings[9];
        this.scoreContainer.setTag(null);
        this.uploadIndicatorGroup = (android.widget.LinearLayout) bindings[10];
        this.uploadIndicatorGroup.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        // Sets both bits so the first pass registers the observables, wires the listeners and
        // reads the values for whichever model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits together cover every pending change, so plain assignment loses nothing
                // that was set before.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings to clear it.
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
            case BR.recordViewModel :
                setRecordViewModel((com.ixnezo.live.gui.viewmodel.RecordViewModel) variable);
                break;
            default:
                // Unknown ids return false with no side effects, while the cast makes a wrong
                // object type for BR.recordViewModel throw.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecordViewModel(@Nullable com.ixnezo.live.gui.viewmodel.RecordViewModel RecordViewModel) {
        // Swapping models moves slot 0 to the new one. Slots 1 to 3 keep watching the old model's
        // observables until executeBindings runs with bit 0x1.
        updateRegistration(0, RecordViewModel);
        this.mRecordViewModel = RecordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recordViewModel);
        super.requestRebind();
    }

    @Nullable
    public com.ixnezo.live.gui.viewmodel.RecordViewModel getRecordViewModel() {
        return mRecordViewModel;
    }

    /**
     * Any change of an observed object re-reads the bound values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Slot and field id are ignored, so a change to the model and a change to any
            // touch-point observable both trigger the same value pass.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset together under the lock, so a change made during binding
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.RecordViewModel recordViewModel = mRecordViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // Re-registered only on bit 0x1, that is, when the model was replaced or everything
            // was invalidated; a null model clears all three slots.
            updateRegistration(1, recordViewModel != null ? recordViewModel.showTouchPoint : null);
            updateRegistration(2, recordViewModel != null ? recordViewModel.touchPointX : null);
            updateRegistration(3, recordViewModel != null ? recordViewModel.touchPointY : null);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null model the listeners stay as they were, because neither this block nor
            // the value block below clears them. Both team buttons take their listener from
            // onChooseActionClick().
            if (recordViewModel != null) {
                this.startButton.setOnClickListener(recordViewModel.onStartClick());
                this.endButton.setOnClickListener(recordViewModel.onPauseClick());
                this.close.setOnClickListener(recordViewModel.onCancelGameClick());
                this.cancelScene.setOnClickListener(recordViewModel.onCancelSceneClick());
                this.btnNeutralAction.setOnClickListener(recordViewModel.onNeutralActionClick());
                this.actionTeam1.setOnClickListener(recordViewModel.onChooseActionClick());
                this.actionTeam2.setOnClickListener(recordViewModel.onChooseActionClick());
                this.toggleRecordZoom.setOnClickListener(recordViewModel.onToggleZoomClick());
                this.scoreContainer.setOnClickListener(recordViewModel.onScoreClick());
                this.uploadIndicatorGroup.setOnClickListener(recordViewModel.onShowUploadInfoOverlayClick());
            }
        }
        // Runs for either bit, so a change to the minute, to the upload state or to the touch
        // point refreshes all five values at once.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recordViewModel != null) {
                // read recordViewModel.currentMinute, shown as e.g. "12'"
                this.mboundView11.setText(recordViewModel.getCurrentMinute() + "'");
                // The warning shows when upload is not possible; BooleanToVisibility converts the
                // negated flag into a visibility.
                this.mboundView12.setVisibility(com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility.booleanToVisibility(!recordViewModel.isUploadPossible()));
                // GONE also takes the marker out of layout, which INVISIBLE would not.
                this.mboundView13.setVisibility(recordViewModel.showTouchPoint.get() ? View.VISIBLE : View.GONE);
                // Translation is in pixels from the marker's laid-out position. For example,
                // touchPointX 120 and touchPointY 40 draw it 120 px right of and 40 px below where
                // the layout placed it.
                this.mboundView13.setTranslationX(recordViewModel.touchPointX.get());
                this.mboundView13.setTranslationY(recordViewModel.touchPointY.get());
            }
        }
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.record and attaches the root to the parent only when
        // attachToRoot is true.
        return DataBindingUtil.<RecordBinding>inflate(inflater, R.layout.record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.record, null, false), bindingComponent);
    }

    @NonNull
    public static RecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag is not the record layout's throws here, and so does a view with no
        // tag.
        if (!"layout/record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordBinding(bindingComponent, view);
    }
}
