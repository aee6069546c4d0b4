/*
 * Keeps the interview screen's views in step with an InterviewViewModel through Android data
 * binding. Setting the model registers it as observed local field 0. Its property changes come
 * back through onFieldChange, which turns each property into a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and reads only the model values they
 * cover. It pushes the results into the buttons' click listeners and visibility, the two labels'
 * backgrounds and the elapsed-time text.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.live.gui.InterviewControlFragment;
import com.ixnezo.live.gui.viewmodel.InterviewViewModel;
import com.ixnezo.live.gui.viewmodel.converter.ActionConverter;
import com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

/**
 * Binds the interview layout to an InterviewViewModel: record, stop and back buttons, the zoom
 * toggle and the two time labels. Dirty bits: 0x1 means the model was replaced or all of its
 * fields changed, 0x4 is interviewViewState, 0x8 is currentMinute, 0x10 is currentSecond and 0x20 is a full refresh.
 */
public class InterviewBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression: mapBindings finds them by id and stores
     * them at indices 7 and 8, after the tagged views at 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 7);
        sViewsWithIds.put(R.id.gui_view, 8);
    }

    // views
    public final android.support.design.widget.FloatingActionButton fabIvrec;
    public final android.support.design.widget.FloatingActionButton fabIvrecStop;
    public final android.widget.RelativeLayout guiView;
    public final android.support.design.widget.FloatingActionButton ivBackButton;
    public final android.widget.TextView ivRecIndicateTV;
    /**
     * Private, so only executeBindings writes it: a background from the recording state, and a
     * fixed text on a full refresh.
     */
    private final android.widget.TextView totalTimeTV;
    public final android.view.View overlay;
    public final android.widget.RelativeLayout parentInterviewView;
    public final android.widget.ToggleButton toggleInterviewZoom;
    // variables
    private long mDirtyFlags = -1L;
    @Nullable
    private InterviewControlFragment mInterviewControlFrag;
    @Nullable
    private InterviewViewModel mInterviewViewModel;

    /**
     * The 1 passed to super is the number of observed local fields; only the model, at id 0, is
     * observed. mapBindings collects 9 views, and setTag(null) clears the binding tags used to
     * find them. invalidateAll then queues the first full bind.
     */
    public InterviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fabIvrec = ((android.support.design.widget.FloatingActionButton) bindings[4]);
        this.fabIvrec.setTag(null);
        this.fabIvrecStop = ((android.support.design.widget.FloatingActionButton) bindings[5]);
        this.fabIvrecStop.setTag(null);
        // guiView and overlay were located by id through sViewsWithIds, so they have no binding
        // tag to clear.
        this.guiView = ((android.widget.RelativeLayout) bindings[8]);
        this.ivBackButton = ((android.support.design.widget.FloatingActionButton) bindings[3]);
        this.ivBackButton.setTag(null);
        this.ivRecIndicateTV = ((android.widget.TextView) bindings[1]);
        this.ivRecIndicateTV.setTag(null);
        this.totalTimeTV = ((android.widget.TextView) bindings[2]);
        this.totalTimeTV.setTag(null);
        this.overlay = ((android.view.View) bindings[7]);
        this.parentInterviewView = ((android.widget.RelativeLayout) bindings[0]);
        this.parentInterviewView.setTag(null);
        this.toggleInterviewZoom = ((android.widget.ToggleButton) bindings[6]);
        this.toggleInterviewZoom.setTag(null);
        // Lets DataBindingUtil.getBinding find this object again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the -1 set at construction and any pending bits are
        // replaced. 0x20 alone is enough because every mask tested in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter or
        // observed change until the next pass.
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
            // Only interviewControlFrag and interviewViewModel are handled. Any other id returns false and changes nothing.
            case BR.interviewControlFrag :
                setInterviewControlFrag((InterviewControlFragment) variable);
                break;
            case BR.interviewViewModel :
                setInterviewViewModel((InterviewViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment: no dirty bit, no property notification and no rebind request.
     */
    public void setInterviewControlFrag(@Nullable InterviewControlFragment InterviewControlFrag) {
        this.mInterviewControlFrag = InterviewControlFrag;
    }

    @Nullable
    public InterviewControlFragment getInterviewControlFrag() {
        return mInterviewControlFrag;
    }
    public void setInterviewViewModel(@Nullable InterviewViewModel InterviewViewModel) {
        // Moves the observer on local field 0 from the previous model to this one, so later
        // property changes of the new model reach onFieldChange; null just unregisters. Setting
        // 0x1 makes the next pass re-read every model-derived value.
        updateRegistration(0, InterviewViewModel);
        this.mInterviewViewModel = InterviewViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.interviewViewModel);
        super.requestRebind();
    }

    @Nullable
    public InterviewViewModel getInterviewViewModel() {
        return mInterviewViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInterviewViewModel((InterviewViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means every property changed, so it sets 0x1, which is part of every read mask.
     * Unknown field ids return false and cause no rebind.
     */
    private boolean onChangeInterviewViewModel(InterviewViewModel InterviewViewModel, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        case BR.currentMinute: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        case BR.currentSecond: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        case BR.interviewViewState: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being written sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnezo.live.gui.viewmodel.InterviewViewModel.InterviewViewState interviewViewModelInterviewViewState = null;
        int currentSecond = 0;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewViewModelOnStartClick = null;
        boolean interviewViewModelInterviewViewStateNOT_RECORDING = false;
        android.view.View.OnClickListener interviewViewModelOnToggleZoomClick = null;
        int totalTimeTVBackgroundColor = 0;
        int minusCurrentMinute1 = 0;
        int ivRecIndicateTVBackgroundColor = 0;
        boolean interviewViewModelInterviewViewStateRECORDING = false;
        com.ixnezo.live.gui.viewmodel.InterviewViewModel interviewViewModel = mInterviewViewModel;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewViewModelOnStopClick = null;
        boolean booleanCurrentMinute = false;
        int currentMinute = 0;
        java.lang.String stringFormatCurrentTime = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewViewModelOnBackClick = null;

        // Gate for all model reads: 0x3d combines 0x1, 0x4, 0x8, 0x10 and 0x20.
        if (((dirtyFlags & 0x3dL) != 0)) {

                    // 0x25 covers model replacement, interviewViewState and full refresh. With a
                    // null model the state stays null, so the RECORDING and NOT_RECORDING tests
                    // are both false and both backgrounds use transparent.
                    if (((dirtyFlags & 0x25L) != 0)) {
                            if (interviewViewModel != null) {
                                // read interviewViewModel.interviewViewState
                                interviewViewModelInterviewViewState = interviewViewModel.getInterviewViewState();
                            }


                            // read interviewViewModel.interviewViewState == InterviewViewState.NOT_RECORDING
                            interviewViewModelInterviewViewStateNOT_RECORDING = (interviewViewModelInterviewViewState) == (com.ixnezo.live.gui.viewmodel.InterviewViewModel.InterviewViewState.NOT_RECORDING);
                            // read interviewViewModel.interviewViewState == InterviewViewState.RECORDING
                            interviewViewModelInterviewViewStateRECORDING = (interviewViewModelInterviewViewState) == (com.ixnezo.live.gui.viewmodel.InterviewViewModel.InterviewViewState.RECORDING);
                        // These extra bits record the chosen branch in the local copy only;
                        // nothing writes them back to mDirtyFlags.
                        if((dirtyFlags & 0x25L) != 0) {
                            if(interviewViewModelInterviewViewStateRECORDING) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                            }
                        }

                            // red background while recording, transparent otherwise
                            totalTimeTVBackgroundColor = (interviewViewModelInterviewViewStateRECORDING) ? (getColorFromResource(this.totalTimeTV, R.color.fab_red_transparent)) : (getColorFromResource(this.totalTimeTV, android.R.color.transparent));
                            // Same choice as the line above, so both labels always share one
                            // background color.
                            ivRecIndicateTVBackgroundColor = (interviewViewModelInterviewViewStateRECORDING) ? (getColorFromResource(this.ivRecIndicateTV, R.color.fab_red_transparent)) : (getColorFromResource(this.ivRecIndicateTV, android.R.color.transparent));
                    }
                    // Minute and second are read together, so a change to currentMinute or currentSecond
                    // reformats the whole label.
                    if ((dirtyFlags & 0x39L) !=0){
                            if (interviewViewModel != null) {
                                    // read interviewViewModel.currentSecond
                                    currentSecond = interviewViewModel.getCurrentSecond();
                                    // read interviewViewModel.currentMinute
                                    currentMinute = interviewViewModel.getCurrentMinute();
                                }

                            // read currentMinute != 0
                            booleanCurrentMinute = (currentMinute) != (0);
                        // 0x200 marks a nonzero minute and is tested below before subtracting one;
                        // 0x100 marks the zero case.
                        if((dirtyFlags & 0x39L) != 0) {
                            if(booleanCurrentMinute) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    }
                    // Listeners are fetched only on model replacement or full refresh (0x21), not
                    // on state or time changes. With a null model all four stay null and are still
                    // pushed below.
                    if ((dirtyFlags & 0x21L) != 0 && interviewViewModel != null) {
                                    // read interviewViewModel.onStartClick()
                                    interviewViewModelOnStartClick = interviewViewModel.onStartClick();
                                    // read interviewViewModel.onToggleZoomClick()
                                    interviewViewModelOnToggleZoomClick = interviewViewModel.onToggleZoomClick();
                                    // read interviewViewModel.onStopClick()
                                    interviewViewModelOnStopClick = interviewViewModel.onStopClick();
                                    // read interviewViewModel.onBackClick()
                                    interviewViewModelOnBackClick = interviewViewModel.onBackClick();
                    }
        }

        // Only computed when currentMinute is nonzero; for example, 3 gives 2.
        if ((dirtyFlags & 0x200L) != 0) {
                // read currentMinute - 1
                minusCurrentMinute1 = (currentMinute) - (1);
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // read String.format("%02d:%02d", currentMinute != 0 ? currentMinute - 1 : 0, currentSecond)
            int displayedMinute = (booleanCurrentMinute) ? (minusCurrentMinute1) : (0);
            stringFormatCurrentTime = java.lang.String.format("%02d:%02d", displayedMinute, currentSecond);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                    // ActionConverter turns the model's Action values into click listeners; the
                    // zoom toggle below takes its OnClickListener directly.
                    this.fabIvrec.setOnClickListener(ActionConverter.actionToOnClick(interviewViewModelOnStartClick));
                    this.fabIvrecStop.setOnClickListener(ActionConverter.actionToOnClick(interviewViewModelOnStopClick));
                    this.ivBackButton.setOnClickListener(ActionConverter.actionToOnClick(interviewViewModelOnBackClick));
                    this.toggleInterviewZoom.setOnClickListener(interviewViewModelOnToggleZoomClick);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The record and back buttons follow NOT_RECORDING and the stop button follows
            // RECORDING. Each color becomes a drawable through Converters before it is set as a
            // background.
            this.fabIvrec.setVisibility(BooleanToVisibility.booleanToVisibility(interviewViewModelInterviewViewStateNOT_RECORDING));
            this.fabIvrecStop.setVisibility(BooleanToVisibility.booleanToVisibility(interviewViewModelInterviewViewStateRECORDING));
            this.ivBackButton.setVisibility(BooleanToVisibility.booleanToVisibility(interviewViewModelInterviewViewStateNOT_RECORDING));
            ViewBindingAdapter.setBackground(this.ivRecIndicateTV, Converters.convertColorToDrawable(ivRecIndicateTVBackgroundColor));
            ViewBindingAdapter.setBackground(this.totalTimeTV, Converters.convertColorToDrawable(totalTimeTVBackgroundColor));
        }
        if ((dirtyFlags & 0x39L) != 0) {
                    TextViewBindingAdapter.setText(this.ivRecIndicateTV, stringFormatCurrentTime);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                    // Runs only on full refresh because the text does not depend on the model; it
                    // formats to /01:30.
                    TextViewBindingAdapter.setText(this.totalTimeTV, java.lang.String.format("/%02d:%02d", 1, 30));
        }
    }

    @NonNull
    public static InterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil inflates the layout and builds
        // the binding from the layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InterviewBinding>inflate(inflater, com.ixnezo.vicam.R.layout.interview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InterviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the tag check in bind.
        return bind(inflater.inflate(com.ixnezo.vicam.R.layout.interview, null, false), bindingComponent);
    }
    @NonNull
    public static InterviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root, parentInterviewView, has its tag cleared in the constructor, so binding the
        // same view a second time also fails this check.
        if (!"layout/interview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterviewBinding(bindingComponent, view);
    }
}
