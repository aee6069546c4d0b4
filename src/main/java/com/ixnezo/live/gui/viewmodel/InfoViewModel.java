/*
 * Backs the info screen through data binding: bindable getters expose queue size, network speed,
 * view counts, camera name, last sync date, app version and unread server messages, and each
 * private setter raises the matching change notification. Two update tasks feed it: one builds
 * local data (upload queue size and network speed factor) and the other remote data (server
 * messages, view counts, upload possibility), and each hands its result to a consumer lambda that
 * calls the setters. show() fills the one-off fields and starts both tasks, and hide() stops them.
 * Click listeners open dialogs to close the app, run a sync, read messages, or edit the camera
 * configuration. The busy flag links the sync dialog to the local task.
 */
package com.ixnezo.live.gui.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.ServerMessage;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.device.DeviceType;
import com.ixnezo.gui.TextArrayAdapter;
import com.ixnezo.live.FinishedCallback;
import com.ixnezo.live.bl.ConnectionTester;
import com.ixnezo.live.bl.License;
import com.ixnezo.live.bl.Q2EDownloadThread;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfiguration;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfiguration;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationException;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.helper.UpdateTask;
import com.ixnezo.live.gui.helper.UpdateTaskImpl;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.utils.LicenseUtils;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.CameraConfigurationViewBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"Guava", "ConstantConditions"})
public class InfoViewModel extends BaseObservable
{

    // Static, so every new InfoViewModel overwrites the tasks of the previous one; show() and
    // hide() always act on the tasks of the most recently built instance.
    private static UpdateTask<InfoViewUpdateData> updateTaskForLocalData;
    private static UpdateTask<RemoteInfoViewUpdateData> updateTaskForRemoteData;

    Logger log = LoggerFactory.getLogger(InfoViewModel.class);
    private Activity mActivity;

    // True while a sync runs; while it is set, the local-data producer returns placeholder values
    // and a progress dialog is on screen.
    private boolean isBusy = false;
    // Network speed factor; -1 means not measured yet and maps to the pending label, 0 means no
    // connection; getInternetSpeed holds the thresholds.
    private double internetSpeed = -1;
    private long videosInQueue = 0;
    private long videoCount;
    private long todayVideoViews;
    private long totalVideoViews;
    private String cameraName;
    private String lastSynced;
    private String appVersion;

    private ProgressDialog progressDialog;



    // Raised when any loaded server message asks for a sync; cleared at the start of each remote
    // update and when messages are marked as read.
    private boolean syncRequiredFromMessages = false;

    // Called with null only after a successful sync, once the user confirms the success dialog.
    private final Consumer<Void> syncFinishedCallback;

    // Counts taps on the camera name; the configuration dialog opens only when the count equals
    // REQUIRED_CLICKS_FOR_CAMERA_SETTINGS, and both dialog buttons reset it to 0.
    private int cameraNameClickCount = 0;

    // Set from whether a license exists when show() runs.
    private boolean isSynced = false;
    private static final int REQUIRED_CLICKS_FOR_CAMERA_SETTINGS = 5;

    // Starts true; each successful remote update sets it to whether the upload speed test found a
    // speed.
    private boolean isUploadPossible = true;

    private final Connector connector;

    private final SettingsService settingsService;

    private final CameraConfigurationService cameraConfigurationService;
    private final AvailableCameraConfigurationService availableCameraConfigurationService;

    private AnalyticsService analyticsService;

    // Unread server messages shown by the view; rebuilt on every remote update and emptied when
    // the user marks them as read.
    @Bindable
    public ObservableArrayList<ServerMessage> messages = new ObservableArrayList<>();

    // Stores the collaborators and builds both update tasks; nothing starts until show() is
    // called.
    public InfoViewModel(final Activity activity,
                         final Connector connector,
                         final Consumer<Void> syncFinishedCallback,
                         final UploadQueueInfoService uploadQueueInfoService,
                         final SettingsService settingsService,
                         final CameraConfigurationService cameraConfigurationService,
                         final AvailableCameraConfigurationService availableCameraConfigurationService,
                         final UploadSpeedTest uploadSpeedTest,
                         final AnalyticsService analyticsService)
    {
        this.mActivity = activity;
        this.connector = connector;
        this.syncFinishedCallback = syncFinishedCallback;
        this.settingsService = settingsService;
        this.cameraConfigurationService = cameraConfigurationService;
        this.availableCameraConfigurationService = availableCameraConfigurationService;
        this.analyticsService = analyticsService;


        // the local data task
        updateTaskForLocalData = new UpdateTaskImpl<>(
                localData -> {
                    // Consumer half of the local task: copies the produced values into the bound
                    // properties.
                    setVideosInQueue(localData.getVideosInQueue());
                    setInternetSpeed(localData.getInternetSpeed());
                },
                () ->
                {
                    // During a sync this returns 0 queued videos and speed -1, so the view shows
                    // an empty queue and the pending label instead of live values.
                    if (isBusy())
                    {
                        return new InfoViewUpdateData(0, -1);
                    }
                    // Queue size comes from the upload queue service, speed from ConnectionTester;
                    // the numeric argument below is 2000 here versus 60000 for the remote task.
                    return new InfoViewUpdateData(uploadQueueInfoService.getUploadQueue().size(), ConnectionTester.getNetworkSpeedFactor(activity));
                },
                1000 * 2);

        //and the data from the server task
        updateTaskForRemoteData = new UpdateTaskImpl<RemoteInfoViewUpdateData>(
                remoteData -> // consumes the data..
                {
                    // Cleared before anything else, so when the producer returns null the message
                    // list stays empty and the sync flag false, while the view counts keep their
                    // previous values.
                    messages.clear();
                    setSyncRequiredFromMessages(false);

                    // data may be null or data may have null fields.....
                    if (remoteData != null)
                    {
                        if (remoteData.getServerMessages() != null)
                        {
                            Stream.of(remoteData.getServerMessages())
                                    .forEach(m -> messages.add(m));
                        }

                        // Only reached with a non-null result, which the producer builds only when
                        // all three counts loaded.
                        setSyncRequiredFromMessages(remoteData.isSyncRequired());
                        setTodayVideoViews(remoteData.getTodayVideoViewsValue());
                        setTotalVideoViews(remoteData.getTotalVideoViewsValue());
                        setVideoCount(remoteData.getTotalVideoCountValue());
                        setIsUploadPossible(remoteData.isUploadPossible());

                    }

                },
                () -> // loads the data and returns null if an error occured
                {
                    try {
                        // Each connector call yields an Optional; the message list and the upload
                        // speed may be missing, but the three counts are required.
                        Optional<List<ServerMessage>> serverMessages = connector.loadNewServerMessages();
                        Optional<Long> todayViews = connector.loadTodayVideoViews();
                        Optional<Long> totalViews = connector.loadTotalVideoViews();
                        Optional<Long> videoCount = connector.loadTotalVideoCount();
                        com.annimon.stream.Optional<UploadSpeedTest.UploadSpeed> uploadSpeed = uploadSpeedTest.findUploadSpeed();

                        // The measured upload speed is only logged; the data object keeps just
                        // whether one was found.
                        uploadSpeed.ifPresent(s -> log.info("Upload Speed is: {} {}", s.value, s.unit));


                        // If any count request failed, null is returned and the consumer clears
                        // the messages without touching the counts.
                        if ( !todayViews.isPresent() || !videoCount.isPresent() || !totalViews.isPresent() )
                        {
                            // at least one request failed
                            return null;
                        }

                        // Sync is required only when messages loaded and at least one carries the
                        // sync flag; for example messages with flags false and true give true.
                        // Upload is possible only when the speed test produced a value.
                        return new RemoteInfoViewUpdateData(serverMessages.getValue(),
                                todayViews.getValue(),
                                totalViews.getValue(),
                                videoCount.getValue(),
                                serverMessages.isPresent() ? Stream.of(serverMessages.getValue()).anyMatch(m -> m.isSyncrequired()) : false,
                                uploadSpeed.isPresent());
                    }
                    catch (RuntimeException ex)
                    {
                        // Runtime failures in any request or the speed test are logged and
                        // reported the same way as a missing count, by returning null.
                        log.error("couldn't load info view data", ex);
                        return null;
                    }
                },
                1000 * 60);

    }

    // Listener that asks for confirmation; only the yes button finishes the activity, and open,
    // reject and accept are each reported to analytics.
    public View.OnClickListener onCloseClick()
    {
        return view -> {
            AlertDialog.Builder cBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
            cBuilder.setTitle(mActivity.getString(R.string.lbl_want_close_app));
            cBuilder.setCancelable(false);
            analyticsService.dialogOpen(AnalyticsStrings.DIALOG_APP_CLOSE);
            cBuilder.setNegativeButton(android.R.string.no, (dialog, which) ->
            {
                analyticsService.dialogReject(AnalyticsStrings.DIALOG_APP_CLOSE);
            });
            cBuilder.setPositiveButton(android.R.string.yes, (dialog, which) ->
            {
                analyticsService.dialogAccept(AnalyticsStrings.DIALOG_APP_CLOSE);
                mActivity.finish();
            });
            final Dialog dialog = cBuilder.create();
            FullScreenDialogWrapper.wrap(dialog).show();
        };

    }

    // Listener for a manual sync: yes sets the busy flag, which shows the progress dialog, then
    // starts Q2EDownloadThread with a callback that reports success or failure.
    public View.OnClickListener onUpdate()
    {
        return view -> {
            AlertDialog.Builder cBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
            cBuilder.setTitle(mActivity.getString(R.string.lbl_want_sync));
            cBuilder.setCancelable(false);
            analyticsService.dialogOpen(AnalyticsStrings.DIALOG_SYNC);
            cBuilder.setNegativeButton(android.R.string.no, (dialog, which) ->
            {
                analyticsService.dialogReject(AnalyticsStrings.DIALOG_SYNC);
            });

            cBuilder.setPositiveButton(android.R.string.yes, (dialog, which) ->
            {
                isBusy(true);
                analyticsService.dialogAccept(AnalyticsStrings.DIALOG_SYNC);
                new Q2EDownloadThread(mActivity, (code, message) -> {
                    // The progress dialog is dismissed before the result dialog appears; the later
                    // isBusy(false) checks isShowing, so it does not dismiss twice.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // On success a non-cancelable dialog is shown; syncFinishedCallback runs only
                    // when its OK button is tapped, not when the download ends.
                    if (code == FinishedCallback.FinishedCode.SUCCESS) {
                        // everything ready;
                        AlertDialog.Builder db = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
                        db.setCancelable(false);
                        db.setMessage(R.string.lbl_update_success);
                        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_SYNC_SUCCESS);
                        db.setNeutralButton(android.R.string.ok, (dialog1, which1) -> {
                            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_SYNC_SUCCESS);
                            dialog1.dismiss();
                            syncFinishedCallback.accept(null);
                        });
                        FullScreenDialogWrapper.wrap(db.create()).show();

                        // we already update information we know already
                        License license = LicenseUtils.getLicense();
                        // The camera name is refreshed right away from the new license, falling
                        // back to PCID.get() when there is none, without waiting for the next
                        // show().
                        if (license == null) {
                            setCameraName(PCID.get());
                        } else {
                            setCameraName(license.getName());
                        }

                        // Clearing the busy flag here lets the local task report real queue and
                        // speed values again.
                        isBusy(false);
                    } else {
                        // some error occured...
                        AlertDialog.Builder db = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
                        db.setCancelable(false);
                        // Failures show the finished code and the message text together, for
                        // example "code: message".
                        db.setMessage(code + ": " + message);
                        db.setNeutralButton(android.R.string.ok, (dialog1, which1) -> dialog1.dismiss());
                        FullScreenDialogWrapper.wrap(db.create()).show();
                        isBusy(false);
                    }

                }).start();
            });
            final Dialog dialog = cBuilder.create();

            FullScreenDialogWrapper.wrap(dialog).show();
        };
    }


    // The date pattern comes from the default_date_fmt string resource; a new formatter is built
    // on each call.
    private String formatLastSyncDate(Date lastSynced)
    {
        DateFormat df = new SimpleDateFormat(mActivity.getResources().getString(R.string.default_date_fmt));
        return df.format(lastSynced);
    }

    // Listener that shows the messages, oldest first, in a dialog with mark-as-read and cancel
    // buttons.
    public View.OnClickListener onShowMessagesClicked()
    {
        return view -> {
            analyticsService.bellChecked();
            // Works on a copy, so a remote update clearing the bound list while the dialog is open
            // does not change what the dialog shows or marks.
            final List<ServerMessage> messagesCopy = new ArrayList<>(messages);
            final List<ServerMessage> sortedMessages = Stream.of(messagesCopy)
                    .sorted((msg1, msg2) ->
                    {
                        // Messages without a creation date sort first; for dates 5, none, 3 the
                        // order becomes none, 3, 5. If msg1 has no date the result is -1 whatever
                        // msg2 holds.
                        if (msg1.getCreatedAt() == null)
                        {
                            return -1;
                        }
                        else
                        {
                            if (msg2.getCreatedAt() == null)
                            {
                                return 1;
                            }
                            else
                            {
                                return msg1.getCreatedAt().compareTo(msg2.getCreatedAt());
                            }
                        }
                    })
                    .collect(Collectors.toList());

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);

            // TextArrayAdapter shows each message by its text; no item click listener is passed,
            // so only the buttons act.
            final ArrayAdapter<ServerMessage> messagesAdapter = new TextArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, sortedMessages, m -> m.getText());
            builder.setAdapter(messagesAdapter, null);
            builder.setCancelable(false);
            builder.setTitle(R.string.lbl_messages);
            analyticsService.dialogOpen(AnalyticsStrings.DIALOG_SHOW_MSG);
            builder.setPositiveButton(R.string.lbl_mark_as_read, (dialogInterface, i) -> {
                analyticsService.dialogAccept(AnalyticsStrings.DIALOG_SHOW_MSG);
                dialogInterface.dismiss();

                // After the ascending sort the last element is the newest, and that one is sent as
                // the highest read message; with an empty list nothing is sent and nothing is
                // cleared.
                if (sortedMessages.size() > 0) {
                    // the newest message becomes the highest read one
                    connector.setHighestReadMessage(sortedMessages.get(sortedMessages.size() - 1));

                    setSyncRequiredFromMessages(false); // we don't display it anymore once it is marked as read
                    messages.clear();
                    // Full-screen mode is set up again after the dialog closes, here and on
                    // cancel.
                    DeviceManager.getDevice().setupFullscreen(mActivity);
                }
            });
            builder.setNegativeButton(R.string.lbl_cancel_action, (dialogInterface, i) -> {
                analyticsService.dialogReject(AnalyticsStrings.DIALOG_SHOW_MSG);
                dialogInterface.dismiss();
                DeviceManager.getDevice().setupFullscreen(mActivity);
            });
            FullScreenDialogWrapper.wrap(builder.create()).show();


        };
    }

    public View.OnClickListener onCameraNameClicked()
    {
        // On SamsungCam devices the listener does nothing; on any other device it counts taps
        // toward the hidden configuration dialog.
        return DeviceManager.getDevice().getType() != DeviceType.SamsungCam ? v-> {
            ++cameraNameClickCount;
            // An equality check, so the dialog opens on the fifth tap; the non-cancelable dialog
            // keeps more taps from reaching the name until a button resets the count.
            if (cameraNameClickCount == REQUIRED_CLICKS_FOR_CAMERA_SETTINGS) {
                // The same availableCameraConfiguration object is given to the dialog's view model
                // and later converted on OK.
                final AvailableCameraConfiguration availableCameraConfiguration = availableCameraConfigurationService.getAvailableCameraConfiguration();
                final CameraConfigurationViewModel ccvm = new CameraConfigurationViewModel(mActivity, availableCameraConfiguration);
                CameraConfigurationViewBinding binding = CameraConfigurationViewBinding.inflate(mActivity.getLayoutInflater());
                binding.setViewModel(ccvm);

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);

                builder.setCancelable(false);
                builder.setView(binding.getRoot());
                builder.setTitle(R.string.lbl_camera_configuration);
                analyticsService.dialogOpen(AnalyticsStrings.DIALOG_CAM_CONF);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    analyticsService.dialogAccept(AnalyticsStrings.DIALOG_CAM_CONF);
                    dialog.dismiss();
                    // Conversion or configuration failures are logged and shown in an error
                    // dialog; the tap count is reset either way.
                    try {
                        final CameraConfiguration configuration = cameraConfigurationService.convertAvailableCameraConfiguration(availableCameraConfiguration);
                        cameraConfigurationService.configure(configuration);
                    } catch (CameraConfigurationException e) {
                        log.warn(e.getMessage(), e);
                        final AlertDialog.Builder errorBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle);
                        errorBuilder.setMessage("Error: " + e.getMessage());
                        errorBuilder.setNeutralButton("OK", (dialog1, which1) -> dialog1.dismiss());
                        FullScreenDialogWrapper.wrap(errorBuilder.create()).show();
                    }
                    cameraNameClickCount = 0; // reset the count...
                });
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) ->
                {
                    analyticsService.dialogReject(AnalyticsStrings.DIALOG_CAM_CONF);
                    dialog.dismiss();
                    cameraNameClickCount = 0; // reset the count...
                });
                FullScreenDialogWrapper.wrap(builder.create()).show();
            }} :

                (v) -> {};

    }

    // The dialog is kept in a field so both the sync callback and isBusy(false) can dismiss it; it
    // cannot be cancelled by back or outside touches.
    private void showBusyDialog()
    {


        progressDialog = new ProgressDialog(mActivity, R.style.CustomDialogStyle);

        progressDialog.setMessage(mActivity.getString(R.string.lbl_please_wait_sync));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        FullScreenDialogWrapper.wrap(progressDialog).show();
    }

    // Acts only on a real change, so a repeated true call does not open a second progress dialog
    // and a repeated false call sends no notification.
    private void isBusy(boolean isBusy)
    {
        if (isBusy != this.isBusy)
        {
            this.isBusy = isBusy;
            notifyPropertyChanged(BR.busy);

            if (isBusy)
            {
                showBusyDialog();
            }
            else
            {
                if (progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
        }
    }

    // Each setter stores its value and notifies the matching BR id so bound views read the getter
    // again.
    private void setVideoCount(long videoCount)
    {
        this.videoCount = videoCount;
        notifyPropertyChanged(BR.videoCount);
    }

    private void setTodayVideoViews(long videoViews)
    {
        this.todayVideoViews = videoViews;
        notifyPropertyChanged(BR.todayVideoViews);
    }

    private void setTotalVideoViews(long videoViews)
    {
        this.totalVideoViews = videoViews;
        notifyPropertyChanged(BR.totalVideoViews);
    }

    // Both the label and the icon depend on this value, so both properties are notified.
    private void setInternetSpeed(double speedPercentage)
    {
        this.internetSpeed = speedPercentage;
        notifyPropertyChanged(BR.internetSpeed);
        notifyPropertyChanged(BR.internetSpeedDrawable);
    }

    private void setVideosInQueue(long videosInQueue)
    {
        this.videosInQueue = videosInQueue;
        notifyPropertyChanged(BR.videosInQueue);
    }

    private void setCameraName(final String cameraName)
    {
        this.cameraName = cameraName;
        notifyPropertyChanged(BR.cameraName);
    }

    private void setLastSynced(String lastSynced)
    {
        this.lastSynced = lastSynced;
        notifyPropertyChanged(BR.lastSynced);
    }

    private void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
        notifyPropertyChanged(BR.appVersion);
    }

    private void setSyncRequiredFromMessages(boolean syncRequiredFromMessages)
    {
        this.syncRequiredFromMessages = syncRequiredFromMessages;
        notifyPropertyChanged(BR.syncRequiredFromMessages);
    }

    private void setIsSynced(boolean isSynced)
    {
        this.isSynced = isSynced;
        notifyPropertyChanged(BR.isSynced);
    }

    private void setIsUploadPossible(boolean uploadPossible)
    {
        this.isUploadPossible = uploadPossible;
        notifyPropertyChanged(BR.uploadPossible);
    }


    @Bindable
    public boolean isUploadPossible()
    {
        return isUploadPossible;
    }


    @Bindable
    public long getVideoCount()
    {
        return videoCount;
    }

    @Bindable
    public long getTodayVideoViews()
    {
        return todayVideoViews;
    }

    @Bindable
    public long getTotalVideoViews()
    {
        return totalVideoViews;
    }

    // Maps the factor to a label: 0.9 gives fast, 0.6 medium, 0.3 poor, exactly 0 no connection,
    // and -1 pending; the bounds are exclusive, so 0.8 is medium and 0.5 is poor.
    @Bindable
    public String getInternetSpeed()
    {
        return internetSpeed > 0.8 ? mActivity.getString(R.string.internet_fast)  :
                internetSpeed > 0.5 ? mActivity.getString(R.string.internet_medium) :
                        internetSpeed > 0.0 ? mActivity.getString(R.string.internet_poor) :
                                (internetSpeed < 0.0 ? mActivity.getString(R.string.lbl_pending) :
                                        mActivity.getString(R.string.internet_no_connection));
    }

    // Above 0.5 shows full bars and from just above 0 up to 0.5 half bars; pending and no
    // connection both get the empty-signal icon.
    @Bindable
    public Drawable getInternetSpeedDrawable()
    {
        return internetSpeed > .5 ? mActivity.getResources().getDrawable(R.drawable.ic_signal_cellular_4_bar) : internetSpeed > 0 ? mActivity.getResources().getDrawable(R.drawable.ic_signal_cellular_half)
            : ( internetSpeed < 0 /*pending*/ ? mActivity.getResources().getDrawable(R.drawable.ic_signal_cellular_null) : mActivity.getResources().getDrawable(R.drawable.ic_signal_cellular_null) );
    }

    @Bindable
    public long getVideosInQueue()
    {
        return videosInQueue;
    }

    @Bindable
    public boolean isBusy()
    {
        return isBusy;
    }


    @Bindable
    public String getCameraName()
    {
        return this.cameraName;
    }

    @Bindable
    public String getLastSynced()
    {
        return lastSynced;
    }


    @Bindable
    public boolean getIsSynced()
    {
        return this.isSynced;
    }

    @Bindable
    public String getAppVersion()
    {
        return appVersion;
    }

    @Bindable
    public boolean isSyncRequiredFromMessages()
    {
        return this.syncRequiredFromMessages;
    }

    // Called when the info tab is shown: fills the fields that are not polled, then starts both
    // update tasks.
    public void show()
    {
        log.debug("");
        analyticsService.tabSelect(AnalyticsStrings.TAB_INFO);
        Settings settings = settingsService.loadSettings();
        // A missing last sync date is shown as "-" instead of being formatted.
        setLastSynced(settings.getLastSyncedDate() == null ? "-" : formatLastSyncDate(settings.getLastSyncedDate()));

        try
        {
            setAppVersion(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, the error is logged and the previous app version value
            // stays.
            log.error("PackageManager.NameNotFoundException " + e.getMessage(), e);
        }


        final License license = LicenseUtils.getLicense();
        // Without a license the device shows as not synced and is named by PCID.get(); with one,
        // by the license name.
        if (license == null)
        {
            setIsSynced(false);
            setCameraName(PCID.get());
        }
        else
        {
            setIsSynced(true);
            setCameraName(license.getName());
        }

        updateTaskForLocalData.startUpdates();
        updateTaskForRemoteData.startUpdates();
    }

    // Stops both static tasks, which belong to the most recently built view model.
    public void hide()
    {
        updateTaskForLocalData.stopUpdates();
        updateTaskForRemoteData.stopUpdates();
    }
}
