/*
 * Binds the video edit screen to an InterviewEditorViewModel: a video surface, a seek bar, a
 * start/stop marker control and four buttons. The model object and three of its observable fields
 * each take a listener slot. Changes only set bits in a shared dirty-flag word and schedule a
 * rebind. executeBindings then takes a snapshot of the bits, reads the flagged values, moves the
 * registrations over to the current observable fields and updates the views. Listeners and
 * callbacks are wired only when the model is replaced. Seek bar range, seek position and the
 * visibility of the pause and resume buttons follow their observable fields.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnezo.live.gui.StartStopMarkControl;
import com.ixnezo.live.gui.VideoViewWithProgressListener;
import com.ixnezo.live.gui.viewmodel.InterviewEditorViewModel;
import com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

public class InterviewEditorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The state bar has no binding expression and no tag. It is found by its view id and stored at
     * index 8 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivEditStateBar, 8);
    }
    // views
    @NonNull
    public final AppCompatButton ivEditCancelButton;
    @NonNull
    public final AppCompatButton ivEditConfirmButton;
    @NonNull
    public final AppCompatButton ivEditPauseButton;
    @NonNull
    public final AppCompatButton ivEditResumeButton;
    @NonNull
    public final AppCompatSeekBar ivEditSeekBar;
    @NonNull
    public final RelativeLayout ivEditStateBar;
    @NonNull
    public final RelativeLayout ivEditView;
    @NonNull
    public final VideoViewWithProgressListener iveditsurface;
    @NonNull
    public final StartStopMarkControl startStopControl;
    // variables
    private InterviewEditorViewModel mInterviewEditorViewModel;

    /**
     * Bit meanings: 0x1 seekBarMax, 0x2 model replaced or all changed, 0x4 editorPlayerState, 0x8
     * seekPosition, 0x10 full invalidate. The word is only read or written under the instance
     * lock.
     */
    private long mDirtyFlags = -1;

    public InterviewEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: 0 seekBarMax, 1 the model itself, 2 editorPlayerState, 3
        // seekPosition.
        super(bindingComponent, root, 4);
        // Nine views in total. Eight are found by their binding tags (indices 0 to 7) and the
        // state bar by its id at index 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivEditCancelButton = (AppCompatButton) bindings[3];
        this.ivEditCancelButton.setTag(null);
        this.ivEditConfirmButton = (AppCompatButton) bindings[2];
        this.ivEditConfirmButton.setTag(null);
        this.ivEditPauseButton = (AppCompatButton) bindings[7];
        this.ivEditPauseButton.setTag(null);
        this.ivEditResumeButton = (AppCompatButton) bindings[6];
        this.ivEditResumeButton.setTag(null);
        this.ivEditSeekBar = (AppCompatSeekBar) bindings[5];
        this.ivEditSeekBar.setTag(null);
        // No setTag(null) here, because this view was matched by id rather than by a binding tag.
        this.ivEditStateBar = (RelativeLayout) bindings[8];
        this.ivEditView = (RelativeLayout) bindings[0];
        this.ivEditView.setTag(null);
        this.iveditsurface = (VideoViewWithProgressListener) bindings[1];
        this.iveditsurface.setTag(null);
        this.startStopControl = (StartStopMarkControl) bindings[4];
        this.startStopControl.setTag(null);
        setRootTag(root);
        // Sets 0x10 so that the first rebind touches every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so assigning it alone
            // refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only interviewEditorViewModel is accepted. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.interviewEditorViewModel:
                setInterviewEditorViewModel((InterviewEditorViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInterviewEditorViewModel(@Nullable InterviewEditorViewModel InterviewEditorViewModel) {
        // Slot 1 watches the model object. The slots for its inner fields are updated during
        // executeBindings, once the new model's fields have been read.
        updateRegistration(1, InterviewEditorViewModel);
        this.mInterviewEditorViewModel = InterviewEditorViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself. The actual view update waits for the
        // scheduled rebind.
        notifyPropertyChanged(BR.interviewEditorViewModel);
        super.requestRebind();
    }

    public InterviewEditorViewModel getInterviewEditorViewModel() {
        return mInterviewEditorViewModel;
    }

    /**
     * Routes a change to the handler for the slot that fired. The casts rely on the object types
     * passed in executeBindings for slots 0, 2 and 3, and in the setter for slot 1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInterviewEditorViewModelSeekBarMax((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeInterviewEditorViewModel((InterviewEditorViewModel) object, fieldId);
            case 2:
                return onChangeInterviewEditorViewModelEditorPlayerState((android.databinding.ObservableField<InterviewEditorViewModel.EditorPlayerState>) object, fieldId);
            case 3:
                return onChangeInterviewEditorViewModelSeekPosition((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableInt reports its value changes as _all, so that is the only field id that needs
     * handling here. Any other id returns false.
     */
    private boolean onChangeInterviewEditorViewModelSeekBarMax(android.databinding.ObservableInt InterviewEditorViewModelSeekBarMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a _all change on the model object marks it dirty. Changes to its individual properties
     * do not set a bit here.
     */
    private boolean onChangeInterviewEditorViewModel(InterviewEditorViewModel InterviewEditorViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Player-state changes set 0x4, which drives the pause and resume button visibility below.
     */
    private boolean onChangeInterviewEditorViewModelEditorPlayerState(android.databinding.ObservableField<InterviewEditorViewModel.EditorPlayerState> InterviewEditorViewModelEditorPlayerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Seek-position changes set 0x8, which feeds only the seek bar progress.
     */
    private boolean onChangeInterviewEditorViewModelSeekPosition(android.databinding.ObservableInt InterviewEditorViewModelSeekPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits set by callbacks during this pass survive in the field and lead to another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int interviewEditorViewModelSeekBarMaxGet = 0;
        android.databinding.ObservableInt interviewEditorViewModelSeekBarMax = null;
        android.media.MediaPlayer.OnCompletionListener interviewEditorViewModelGetOnCompletionListener = null;
        boolean interviewEditorViewModelEditorPlayerStateEditorPlayerStatePAUSE = false;
        boolean interviewEditorViewModelEditorPlayerStateEditorPlayerStatePLAY = false;
        com.ixnezo.live.gui.viewmodel.InterviewEditorViewModel interviewEditorViewModel = mInterviewEditorViewModel;
        int interviewEditorViewModelSeekPositionGet = 0;
        android.databinding.ObservableField<InterviewEditorViewModel.EditorPlayerState> interviewEditorViewModelEditorPlayerState = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewEditorViewModelOnPlayClick = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewEditorViewModelOnCancelClick = null;
        com.ixnezo.live.gui.viewmodel.InterviewEditorViewModel.EditorPlayerState interviewEditorViewModelEditorPlayerStateGet = null;
        android.databinding.ObservableInt interviewEditorViewModelSeekPosition = null;
        android.widget.SeekBar.OnSeekBarChangeListener interviewEditorViewModelGetOnSeekBarChangeListener = null;
        com.ixnezo.live.gui.StartStopMarkControl.PositionCallback interviewEditorViewModelStartPosCallback = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewEditorViewModelOnCheckClick = null;
        com.ixnezo.live.gui.VideoViewWithProgressListener.VideoProgressListener interviewEditorViewModelGetVideoProgressListener = null;
        com.ixnezo.live.gui.viewmodel.helper.Action interviewEditorViewModelOnPauseClick = null;
        com.ixnezo.live.gui.StartStopMarkControl.PositionCallback interviewEditorViewModelEndPosCallback = null;

        // Masks combine a field's own bit with 0x2 (new model) and 0x10 (invalidate). Example: the
        // player state changes to PLAY, giving flags 0x4. Only 0x16 matches, so just the two
        // button visibilities are recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With no model, the max stays 0 and the slot-0 registration is cleared by passing
            // null.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (interviewEditorViewModel != null) {
                        // read interviewEditorViewModel.seekBarMax
                        interviewEditorViewModelSeekBarMax = interviewEditorViewModel.seekBarMax;
                    }
                    // Re-registering every time this block runs keeps slot 0 pointed at the
                    // current model's field after a model swap.
                    updateRegistration(0, interviewEditorViewModelSeekBarMax);

                    if (interviewEditorViewModelSeekBarMax != null) {
                        // read interviewEditorViewModel.seekBarMax.get()
                        interviewEditorViewModelSeekBarMaxGet = interviewEditorViewModelSeekBarMax.get();
                    }
            }
            // This mask has no field bit, so the listeners and callbacks below are read only on a
            // new model or a full invalidate.
            if (((dirtyFlags & 0x12L) != 0)) {

                    if (interviewEditorViewModel != null) {
                        // read interviewEditorViewModel.onCompletionListener
                        interviewEditorViewModelGetOnCompletionListener = interviewEditorViewModel.getOnCompletionListener();
                        // read interviewEditorViewModel.onPlayClick
                        interviewEditorViewModelOnPlayClick = interviewEditorViewModel.onPlayClick();
                        // read interviewEditorViewModel.onCancelClick
                        interviewEditorViewModelOnCancelClick = interviewEditorViewModel.onCancelClick();
                        // read interviewEditorViewModel.getOnSeekBarChangeListener()
                        interviewEditorViewModelGetOnSeekBarChangeListener = interviewEditorViewModel.getOnSeekBarChangeListener();
                        // read interviewEditorViewModel.startPosCallback
                        interviewEditorViewModelStartPosCallback = interviewEditorViewModel.getStartPosCallback();
                        // read interviewEditorViewModel.onCheckClick
                        interviewEditorViewModelOnCheckClick = interviewEditorViewModel.onCheckClick();
                        // read interviewEditorViewModel.videoProgressListener
                        interviewEditorViewModelGetVideoProgressListener = interviewEditorViewModel.getVideoProgressListener();
                        // read interviewEditorViewModel.onPauseClick
                        interviewEditorViewModelOnPauseClick = interviewEditorViewModel.onPauseClick();
                        // read interviewEditorViewModel.endPosCallback
                        interviewEditorViewModelEndPosCallback = interviewEditorViewModel.getEndPosCallback();
                    }
            }
            if (((dirtyFlags & 0x16L) != 0)) {

                    if (interviewEditorViewModel != null) {
                        // read interviewEditorViewModel.editorPlayerState
                        interviewEditorViewModelEditorPlayerState = interviewEditorViewModel.editorPlayerState;
                    }
                    // Re-points slot 2 at the current model's state field, so later set calls on
                    // it reach onChangeInterviewEditorViewModelEditorPlayerState.
                    updateRegistration(2, interviewEditorViewModelEditorPlayerState);

                    // Compares with == against the enum constants. A null state, or any state
                    // other than PLAY or PAUSE, leaves both booleans false.
                    if (interviewEditorViewModelEditorPlayerState != null) {
                        // read interviewEditorViewModel.editorPlayerState.get()
                        interviewEditorViewModelEditorPlayerStateGet = interviewEditorViewModelEditorPlayerState.get();
                    }


                    // read interviewEditorViewModel.editorPlayerState.get() == EditorPlayerState.PAUSE
                    interviewEditorViewModelEditorPlayerStateEditorPlayerStatePAUSE = (interviewEditorViewModelEditorPlayerStateGet) == (InterviewEditorViewModel.EditorPlayerState.PAUSE);
                    // read interviewEditorViewModel.editorPlayerState.get() == EditorPlayerState.PLAY
                    interviewEditorViewModelEditorPlayerStateEditorPlayerStatePLAY = (interviewEditorViewModelEditorPlayerStateGet) == (InterviewEditorViewModel.EditorPlayerState.PLAY);
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (interviewEditorViewModel != null) {
                        // read interviewEditorViewModel.seekPosition
                        interviewEditorViewModelSeekPosition = interviewEditorViewModel.seekPosition;
                    }
                    // Slot 3 follows the current model's seekPosition, in the same way as slots 0
                    // and 2.
                    updateRegistration(3, interviewEditorViewModelSeekPosition);

                    if (interviewEditorViewModelSeekPosition != null) {
                        // read interviewEditorViewModel.seekPosition.get()
                        interviewEditorViewModelSeekPositionGet = interviewEditorViewModelSeekPosition.get();
                    }
            }
        }
        // With a null model, every listener and callback here is set to null, or passed as null to
        // the converter, which detaches the previous model's handlers.
        if ((dirtyFlags & 0x12L) != 0) {

            this.ivEditCancelButton.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewEditorViewModelOnCancelClick));
            this.ivEditConfirmButton.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewEditorViewModelOnCheckClick));
            this.ivEditPauseButton.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewEditorViewModelOnPauseClick));
            this.ivEditResumeButton.setOnClickListener(com.ixnezo.live.gui.viewmodel.converter.ActionConverter.actionToOnClick(interviewEditorViewModelOnPlayClick));
            this.ivEditSeekBar.setOnSeekBarChangeListener(interviewEditorViewModelGetOnSeekBarChangeListener);
            this.iveditsurface.setVideoProgressListener(interviewEditorViewModelGetVideoProgressListener);
            this.iveditsurface.setOnCompletionListener(interviewEditorViewModelGetOnCompletionListener);
            this.startStopControl.setStartPosCallback(interviewEditorViewModelStartPosCallback);
            this.startStopControl.setEndPosCallback(interviewEditorViewModelEndPosCallback);
        }
        // The pause button is tied to PLAY and the resume button to PAUSE, so only the control
        // that changes the current state is given the true mapping. In any other state, both get
        // the false mapping.
        if ((dirtyFlags & 0x16L) != 0) {

            this.ivEditPauseButton.setVisibility(BooleanToVisibility.booleanToVisibility(interviewEditorViewModelEditorPlayerStateEditorPlayerStatePLAY));
            this.ivEditResumeButton.setVisibility(BooleanToVisibility.booleanToVisibility(interviewEditorViewModelEditorPlayerStateEditorPlayerStatePAUSE));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The max is applied before the progress in the same pass. Example: when max goes from
            // 100 to 500 together with position 300, setting progress first would clamp it to 100.
            this.ivEditSeekBar.setMax(interviewEditorViewModelSeekBarMaxGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter is given the current position. When the model is null, the progress is
            // 0.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.ivEditSeekBar, interviewEditorViewModelSeekPositionGet);
        }
    }
    @NonNull
    public static InterviewEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with an optional parent through DataBindingUtil, which builds this binding for
        // the inflated root.
        return DataBindingUtil.<InterviewEditorBinding>inflate(inflater, R.layout.interview_editor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InterviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.interview_editor, null, false), bindingComponent);
    }
    @NonNull
    public static InterviewEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InterviewEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Otherwise the index-based casts in the
        // constructor would act on an unrelated view tree, so an exception is thrown instead.
        if (!"layout/interview_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterviewEditorBinding(bindingComponent, view);
    }
}
