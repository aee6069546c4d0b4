/*
 * Connects the info_view layout to an InfoViewModel, showing camera, video, sync, network and
 * upload details and routing button and text clicks to listeners taken from the model. The
 * constructor pulls the inflated views into fields. setInfoViewModel and the change callbacks then
 * record which model properties changed as bits in mDirtyFlags, and executeBindings later reads
 * only those properties and writes only the views that depend on them. mDirtyFlags is shared
 * state: writers OR bits into it while holding the lock on this, and executeBindings takes a copy
 * and zeroes it under the same lock. Two observed slots are tracked: slot 1 is the view model and
 * slot 0 is its messages list. Instances come from the inflate and bind factories, and bind checks
 * the root view's layout tag first.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.live.gui.viewmodel.converter.BooleanToVisibility;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

public class InfoViewBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found only by their id go to bindings slots 17 to 20. Slots 0 to 16 hold
     * views that carry binding tags, which the constructor clears with setTag(null).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_header, 17);
        sViewsWithIds.put(R.id.image_icon, 18);
        sViewsWithIds.put(R.id.icon_video_queue, 19);
        sViewsWithIds.put(R.id.network_quality_group, 20);
    }
    // views
    @NonNull
    public final android.widget.ImageView iconNetworkQuality;
    @NonNull
    public final android.widget.ImageView iconVideoQueue;
    @NonNull
    public final android.widget.ImageView imageIcon;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @Nullable
    public final android.widget.RelativeLayout networkQualityGroup;
    // variables
    @Nullable
    private com.ixnezo.live.gui.viewmodel.InfoViewModel mInfoViewModel;

    /**
     * Slot 0, the root view passed to the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView syncedView;
    @NonNull
    private final android.widget.TextView internetSpeedText;
    @NonNull
    private final android.support.v7.widget.AppCompatButton updateButton;
    @NonNull
    private final android.support.v7.widget.AppCompatButton closeButton;
    @NonNull
    private final android.widget.TextView lastSyncedText;
    @NonNull
    private final android.widget.TextView appVersionText;
    @NonNull
    private final android.widget.TextView linkText;
    @NonNull
    private final android.support.design.widget.FloatingActionButton showMessagesButton;
    @NonNull
    private final android.widget.TextView cameraNameText;
    @NonNull
    private final android.widget.TextView videoCountText;
    @NonNull
    private final android.widget.TextView totalVideoViewsText;
    @NonNull
    private final android.widget.TextView todayVideoViewsText;
    @NonNull
    private final android.widget.TextView videosInQueueText;
    @NonNull
    private final android.widget.TextView uploadWarningView;
    @NonNull
    private final android.widget.TextView uploadStatusText;

    /**
     * The 2 passed to super is the number of observed slots (0 for the messages list, 1 for the
     * view model). The 21 passed to mapBindings is the size of the bindings array, covering slots
     * 0 to 20.
     */
    public InfoViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.iconNetworkQuality = (android.widget.ImageView) bindings[7];
        // Clearing the binding tag after the view is captured frees the tag for other use. Each
        // tagged view below does the same.
        this.iconNetworkQuality.setTag(null);
        this.iconVideoQueue = (android.widget.ImageView) bindings[19];
        this.imageIcon = (android.widget.ImageView) bindings[18];
        this.layoutHeader = (android.widget.LinearLayout) bindings[17];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.syncedView = (android.widget.TextView) bindings[1];
        this.syncedView.setTag(null);
        this.internetSpeedText = (android.widget.TextView) bindings[10];
        this.internetSpeedText.setTag(null);
        this.updateButton = (android.support.v7.widget.AppCompatButton) bindings[11];
        this.updateButton.setTag(null);
        this.closeButton = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.closeButton.setTag(null);
        this.lastSyncedText = (android.widget.TextView) bindings[13];
        this.lastSyncedText.setTag(null);
        this.appVersionText = (android.widget.TextView) bindings[14];
        this.appVersionText.setTag(null);
        this.linkText = (android.widget.TextView) bindings[15];
        this.linkText.setTag(null);
        this.showMessagesButton = (android.support.design.widget.FloatingActionButton) bindings[16];
        this.showMessagesButton.setTag(null);
        this.cameraNameText = (android.widget.TextView) bindings[2];
        this.cameraNameText.setTag(null);
        this.videoCountText = (android.widget.TextView) bindings[3];
        this.videoCountText.setTag(null);
        this.totalVideoViewsText = (android.widget.TextView) bindings[4];
        this.totalVideoViewsText.setTag(null);
        this.todayVideoViewsText = (android.widget.TextView) bindings[5];
        this.todayVideoViewsText.setTag(null);
        this.videosInQueueText = (android.widget.TextView) bindings[6];
        this.videosInQueueText.setTag(null);
        this.uploadWarningView = (android.widget.TextView) bindings[8];
        this.uploadWarningView.setTag(null);
        this.uploadStatusText = (android.widget.TextView) bindings[9];
        this.uploadStatusText.setTag(null);
        this.networkQualityGroup = (android.widget.RelativeLayout) bindings[20];
        // Tags the root with this binding, which lets the library find the binding again from the
        // view.
        setRootTag(root);
        // Runs last so that every field is assigned before the first refresh is requested. The
        // full-refresh bit makes the first pass fill every view.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing into them. Nothing is lost, because 0x8000 appears in
     * every read and write mask in executeBindings. It is also the only bit that sets linkText's
     * movement method. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is waiting. executeBindings zeroes the flags at its start, so this
     * turns false once a pass has begun.
     */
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
        // Callers can use the returned flag to tell whether this layout used the variable. A value
        // of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            // infoViewModel is the only variable this layout accepts, and any other id returns false.
            case BR.infoViewModel :
                setInfoViewModel((com.ixnezo.live.gui.viewmodel.InfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the change listener in slot 1 from the previous model to this one,
     * so only the current model's notifications reach onFieldChange. Passing null removes the
     * listener. Bit 0x2 is part of every read mask, so the next pass reads every property of the
     * new model.
     */
    public void setInfoViewModel(@Nullable com.ixnezo.live.gui.viewmodel.InfoViewModel InfoViewModel) {
        updateRegistration(1, InfoViewModel);
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that its infoViewModel variable changed. The rebind
        // request that follows schedules the refresh.
        notifyPropertyChanged(BR.infoViewModel);
        super.requestRebind();
    }
    @Nullable
    public com.ixnezo.live.gui.viewmodel.InfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the library to
        // schedule a rebind, and false leaves the views untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelMessages((android.databinding.ObservableArrayList<com.ixnezo.base.tv.entities.ServerMessage>) object, fieldId);
            case 1 :
                return onChangeInfoViewModel((com.ixnezo.live.gui.viewmodel.InfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelMessages(android.databinding.ObservableArrayList<com.ixnezo.base.tv.entities.ServerMessage> InfoViewModelMessages, int fieldId) {
        // Bit 0x1 appears only in mask 0x8003, so a list change recomputes only the
        // messages-button visibility. For example, adding the first entry makes size() > 0 true
        // and passes true to BooleanToVisibility.
        switch (fieldId) {
            // Any change to the list arrives as BR._all.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each view model property id sets one bit, and executeBindings re-reads a property when its
     * bit, 0x2 or 0x8000 is set. For example, BR.uploadPossible sets 0x200, and the mask 0x8202 then re-reads
     * uploadPossible and updates the three upload views.
     */
    private boolean onChangeInfoViewModel(com.ixnezo.live.gui.viewmodel.InfoViewModel InfoViewModel, int fieldId) {
        switch (fieldId) {
            // BR._all reports that the whole view model changed. Bit 0x2 is in every read mask,
            // so all properties are re-read.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.appVersion: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // Bit 0x1000 belongs to mask 0x9002, which affects only whether updateButton is
            // enabled.
            case BR.busy: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.cameraName: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.internetSpeed: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.internetSpeedDrawable: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x4 belongs to mask 0x8006, which affects only syncedView's visibility.
            case BR.isSynced: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.lastSynced: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // messages shares bit 0x1 with list content changes, so both re-read the messages list
            // and re-register its listener.
            case BR.messages: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x800 belongs to mask 0x8802, which rebuilds only updateButton's text.
            case BR.syncRequiredFromMessages: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.todayVideoViews: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.totalVideoViews: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.uploadPossible: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.videoCount: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.videosInQueue: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // Property ids this layout does not use fall through to here. No bit is set and no rebind
        // is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the rest
        // of this method runs sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notInfoViewModelBusy = false;
        boolean infoViewModelUploadPossible = false;
        long infoViewModelVideosInQueue = 0;
        android.graphics.drawable.Drawable infoViewModelInternetSpeedDrawable = null;
        android.view.View.OnClickListener infoViewModelOnShowMessagesClicked = null;
        java.lang.String infoViewModelLastSynced = null;
        java.lang.String infoViewModelInternetSpeed = null;
        boolean infoViewModelMessagesSizeInt0 = false;
        android.view.View.OnClickListener infoViewModelOnUpdate = null;
        java.lang.String infoViewModelCameraName = null;
        android.databinding.ObservableArrayList<com.ixnezo.base.tv.entities.ServerMessage> infoViewModelMessages = null;
        java.lang.String uploadStatusLabel = null;
        long infoViewModelTodayVideoViews = 0;
        boolean infoViewModelBusy = false;
        int uploadStatusColor = 0;
        boolean notInfoViewModelUploadPossible = false;
        boolean infoViewModelIsSyncRequiredFromMessages = false;
        boolean infoViewModelIsSynced = false;
        java.lang.String valueOfInfoViewModelTotalVideoViews = null;
        long infoViewModelTotalVideoViews = 0;
        int infoViewModelMessagesSize = 0;
        long infoViewModelVideoCount = 0;
        java.lang.String updateButtonText = null;
        java.lang.String valueOfInfoViewModelVideoCount = null;
        java.lang.String valueOfInfoViewModelVideosInQueue = null;
        java.lang.String infoViewModelAppVersion = null;
        android.view.View.OnClickListener infoViewModelOnCameraNameClicked = null;
        int syncedViewVisibility = 0;
        java.lang.String valueOfInfoViewModelTodayVideoViews = null;
        android.view.View.OnClickListener infoViewModelOnCloseClick = null;
        // Reading the field once means a setInfoViewModel call during this pass cannot mix two
        // models. The new model's 0x2 bit causes its own pass.
        com.ixnezo.live.gui.viewmodel.InfoViewModel infoViewModel = mInfoViewModel;

        // Read data
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each read mask is one property bit ORed with 0x2 (model replaced or BR._all) and
            // 0x8000 (full refresh). The matching write below tests the same mask, so a view is
            // written only when its value was read in this pass.
            if ((dirtyFlags & 0x8202L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.uploadPossible
                    infoViewModelUploadPossible = infoViewModel.isUploadPossible();
                }
                if ((dirtyFlags & 0x8202L) != 0) {
                    if (infoViewModelUploadPossible) {
                        dirtyFlags |= 0x20000L;
                                            dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                                            dirtyFlags |= 0x40000L;
                    }
                }
                // One boolean picks the upload label, the text color and the warning visibility.
                // For example, false gives lbl_upload_not_possible with error_color, and the
                // warning flag becomes true.
                if (infoViewModelUploadPossible) {
                    // read infoViewModel.uploadPossible ? @string/lbl_internet_speed : @string/lbl_upload_not_possible
                    uploadStatusLabel = uploadStatusText.getResources().getString(R.string.lbl_internet_speed);
                } else {
                    uploadStatusLabel = uploadStatusText.getResources().getString(R.string.lbl_upload_not_possible);
                }
                if (infoViewModelUploadPossible) {
                    // read infoViewModel.uploadPossible ? @color/internet_speed_text_color : @color/error_color
                    uploadStatusColor = getColorFromResource(uploadStatusText, R.color.internet_speed_text_color);
                } else {
                    uploadStatusColor = getColorFromResource(uploadStatusText, R.color.error_color);
                }
                // read !infoViewModel.uploadPossible
                notInfoViewModelUploadPossible = !infoViewModelUploadPossible;
            }
            // The long is turned into text by concatenation with an empty string. For example, 12
            // becomes "12", and a null model gives "0".
            if ((dirtyFlags & 0x8082L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.videosInQueue
                    infoViewModelVideosInQueue = infoViewModel.getVideosInQueue();
                }
                // read ("") + (infoViewModel.videosInQueue)
                valueOfInfoViewModelVideosInQueue = ("") + (infoViewModelVideosInQueue);
            }
            if ((dirtyFlags & 0x8102L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.internetSpeedDrawable
                    infoViewModelInternetSpeedDrawable = infoViewModel.getInternetSpeedDrawable();
                }
            }
            // No property id sets a bit for this mask, so new listeners are picked up only through
            // invalidateAll, setInfoViewModel or a BR._all change.
            if ((dirtyFlags & 0x8002L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.onShowMessagesClicked
                    infoViewModelOnShowMessagesClicked = infoViewModel.onShowMessagesClicked();
                    // read infoViewModel.onUpdate
                    infoViewModelOnUpdate = infoViewModel.onUpdate();
                    // read infoViewModel.onCameraNameClicked
                    infoViewModelOnCameraNameClicked = infoViewModel.onCameraNameClicked();
                    // read infoViewModel.onCloseClick
                    infoViewModelOnCloseClick = infoViewModel.onCloseClick();
                }
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.lastSynced
                    infoViewModelLastSynced = infoViewModel.getLastSynced();
                }
            }
            if ((dirtyFlags & 0x8402L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.internetSpeed
                    infoViewModelInternetSpeed = infoViewModel.getInternetSpeed();
                }
            }
            if ((dirtyFlags & 0x800aL) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.cameraName
                    infoViewModelCameraName = infoViewModel.getCameraName();
                }
            }
            // Bit 0x1 is set both by the messages property and by changes to the list itself.
            if ((dirtyFlags & 0x8003L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.messages
                    infoViewModelMessages = infoViewModel.messages;
                }
                // Runs even when the model or the list is null. This moves the slot 0 listener to
                // the current list, so a replaced list no longer triggers rebinds, and a null list
                // removes the listener.
                updateRegistration(0, infoViewModelMessages);

                if (infoViewModelMessages != null) {
                    // read infoViewModel.messages.size()
                    infoViewModelMessagesSize = infoViewModelMessages.size();
                }
                // read infoViewModel.messages.size() > 0
                infoViewModelMessagesSizeInt0 = infoViewModelMessagesSize > 0;
            }
            if ((dirtyFlags & 0x8042L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.todayVideoViews
                    infoViewModelTodayVideoViews = infoViewModel.getTodayVideoViews();
                }
                // read ("") + (infoViewModel.todayVideoViews)
                valueOfInfoViewModelTodayVideoViews = ("") + (infoViewModelTodayVideoViews);
            }
            // The update button is enabled only while the model is not busy. With a null model,
            // busy stays false and the button is enabled.
            if ((dirtyFlags & 0x9002L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.busy
                    infoViewModelBusy = infoViewModel.isBusy();
                }
                // read !infoViewModel.busy
                notInfoViewModelBusy = !infoViewModelBusy;
            }
            if ((dirtyFlags & 0x8802L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.syncRequiredFromMessages
                    infoViewModelIsSyncRequiredFromMessages = infoViewModel.isSyncRequiredFromMessages();
                }
                if ((dirtyFlags & 0x8802L) != 0) {
                    if (infoViewModelIsSyncRequiredFromMessages) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // When messages require a sync, the update label is wrapped as "! " + label + "
                // !". Otherwise the plain label is used.
                if (infoViewModelIsSyncRequiredFromMessages) {
                    // read "! " + @string/lbl_update + " !"
                    updateButtonText = "! " + updateButton.getResources().getString(R.string.lbl_update) + " !";
                } else {
                    updateButtonText = updateButton.getResources().getString(R.string.lbl_update);
                }
            }
            if ((dirtyFlags & 0x8006L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.isSynced
                    infoViewModelIsSynced = infoViewModel.getIsSynced();
                }
                if ((dirtyFlags & 0x8006L) != 0) {
                    if (infoViewModelIsSynced) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // read infoViewModel.isSynced ? View.GONE : View.VISIBLE
                syncedViewVisibility = (infoViewModelIsSynced) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Uses the same text conversion as the other counters. For example, 0 total views
            // shows "0".
            if ((dirtyFlags & 0x8022L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.totalVideoViews
                    infoViewModelTotalVideoViews = infoViewModel.getTotalVideoViews();
                }
                // read ("") + (infoViewModel.totalVideoViews)
                valueOfInfoViewModelTotalVideoViews = ("") + (infoViewModelTotalVideoViews);
            }
            if ((dirtyFlags & 0x8012L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.videoCount
                    infoViewModelVideoCount = infoViewModel.getVideoCount();
                }
                // read ("") + (infoViewModel.videoCount)
                valueOfInfoViewModelVideoCount = ("") + (infoViewModelVideoCount);
            }
            // Bit 0x4000 from BR.appVersion combines with 0x2 and 0x8000 to give 0xc002.
            if ((dirtyFlags & 0xc002L) != 0) {
                if (infoViewModel != null) {
                    // read infoViewModel.appVersion
                    infoViewModelAppVersion = infoViewModel.getAppVersion();
                }
            }
        }
        // Writes follow. Each view is tested with the same mask as its read above, so it receives
        // the value computed in this pass.
        if ((dirtyFlags & 0x8102L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconNetworkQuality, infoViewModelInternetSpeedDrawable);
        }
        if ((dirtyFlags & 0x8006L) != 0) {
            this.syncedView.setVisibility(syncedViewVisibility);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.internetSpeedText, infoViewModelInternetSpeed);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateButton, updateButtonText);
        }
        // With a null model these calls pass null and remove any listeners set by an earlier
        // model.
        if ((dirtyFlags & 0x8002L) != 0) {
            this.updateButton.setOnClickListener(infoViewModelOnUpdate);
            this.closeButton.setOnClickListener(infoViewModelOnCloseClick);
            this.showMessagesButton.setOnClickListener(infoViewModelOnShowMessagesClicked);
            this.cameraNameText.setOnClickListener(infoViewModelOnCameraNameClicked);
        }
        // notInfoViewModelBusy is computed only under this same mask, so it is never used with its
        // default value.
        if ((dirtyFlags & 0x9002L) != 0) {
            this.updateButton.setEnabled(notInfoViewModelBusy);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastSyncedText, infoViewModelLastSynced);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, infoViewModelAppVersion);
        }
        // Only a full refresh sets this. LinkMovementMethod makes the links in linkText respond to
        // taps, and no model property changes it afterward.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.linkText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            // Shown or hidden depending on whether the messages list has at least one entry.
            this.showMessagesButton.setVisibility(BooleanToVisibility.booleanToVisibility(infoViewModelMessagesSizeInt0));
        }
        if ((dirtyFlags & 0x800aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cameraNameText, infoViewModelCameraName);
        }
        if ((dirtyFlags & 0x8012L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoCountText, valueOfInfoViewModelVideoCount);
        }
        if ((dirtyFlags & 0x8022L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalVideoViewsText, valueOfInfoViewModelTotalVideoViews);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.todayVideoViewsText, valueOfInfoViewModelTodayVideoViews);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videosInQueueText, valueOfInfoViewModelVideosInQueue);
        }
        // All three upload views change together from the single uploadPossible read, so the
        // warning, label and color stay consistent.
        if ((dirtyFlags & 0x8202L) != 0) {
            this.uploadWarningView.setVisibility(BooleanToVisibility.booleanToVisibility(notInfoViewModelUploadPossible));
            this.uploadStatusText.setTextColor(uploadStatusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.uploadStatusText, uploadStatusLabel);
        }
    }

    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Uses the library's normal inflate path for R.layout.info_view. root and attachToRoot
        // follow LayoutInflater's usual meaning.
        return (InfoViewBinding) DataBindingUtil.inflate(inflater, R.layout.info_view, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then binds through the tag-checked bind
        // method.
        return bind(inflater.inflate(R.layout.info_view, null, false), bindingComponent);
    }

    @NonNull
    public static InfoViewBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from info_view carries this tag. Any other view, such as one from a
        // different layout or one with no tag, is rejected before a binding is built around the
        // wrong view tree.
        if (!"layout/info_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoViewBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
