/*
 * Hosts the app's four-tab start screen and decides which startup dialog to show. onCreate injects
 * dependencies, builds the tab pager and starts version updates. A progress dialog appears only if
 * the update is still running after two seconds. When the update succeeds, the UploadService is
 * started and at most one dialog is chosen, in this order: low storage, unfinished games, demo
 * info. The activity also relays PageControls and InterviewEditor calls to whichever instances
 * were registered through setInstance and setInterviewEditor.
 */
package com.ixnezo.live.gui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.event.EventController;
import com.ixnezo.event.EventControllerImpl;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.helper.DisplayTimeUpdaterImpl;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.helper.LockableViewPager;
import com.ixnezo.live.gui.viewmodel.UnfinishedGamesViewModel;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.live.unfinishedgame.UnfinishedGameService;
import com.ixnezo.live.video.service.UploadService;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeManager;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.UnfinishedGamesBinding;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as both the relay and the registry for page controls and the interview editor, so fragments
 * can reach each other through the activity.
 */
public class NewStartActivity extends AppCompatActivity implements PageControls, PageControlsRegistry, SyncFinished, InterviewEditor, InterviewEditorRegistry {
    private static Logger log = LoggerFactory.getLogger(NewStartActivity.class);
    SimpleFragmentPagerAdapter simpleFragmentPagerAdapter;
    DisplayTimeUpdater displayTimeUpdater;
    private LockableViewPager viewPager;
    @Inject CameraManager cameraManager;
    @Inject UnfinishedGameService unfinishedGameService;
    private ProgressDialog progressDialog;
    @Inject VideoManager videoManager;
    @Inject EventController eventController;
    @Inject SettingsService settingsService;
    @Inject CameraConfigurationService cameraConfigurationService;
    @Inject AvailableCameraConfigurationService availableCameraConfigurationService;
    @Inject InterviewQueueInfoService interviewQueueInfoService;
    @Inject VersionChangeManager versionChangeManager;
    @Inject UploadQueueInfoService uploadQueueInfoService;
    @Inject AnalyticsService analyticsService;
    @Inject UploadSpeedTest uploadSpeedTest;
    @Inject Connector connector;

    private boolean isVersionUpdating;
    private PageControls pageControls;
    private InterviewEditor interviewEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: videoManager, versionChangeManager and the other @Inject
        // fields are read further down in this method.
        IocUtil.withActivity(this).inject(this);

        log.debug("test");
        // Without external storage the activity closes at once, and none of the views, adapter or
        // updater below are created.
        if (!FileIO.checkExternalStorage()) {
            Toast.makeText(this, R.string.msg_no_sd, Toast.LENGTH_LONG).show();
            finish();
        } else {
            log.debug("videoManager " + videoManager);
            // Replaces the injected controller with one built over the injected videoManager.
            eventController = new EventControllerImpl(videoManager);
            displayTimeUpdater = new DisplayTimeUpdaterImpl(false);

            setContentView(R.layout.activity_new_start);

            simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
            viewPager = findViewById(R.id.pager);
            assert viewPager != null;
            viewPager.setAdapter(simpleFragmentPagerAdapter);
            // With four pages and a limit of 3, every page stays within the limit of any current
            // page, so all four fragments stay alive once created.
            viewPager.setOffscreenPageLimit(3);

            TabLayout tabLayout = findViewById(R.id.tablayout);
            assert tabLayout != null;
            tabLayout.setupWithViewPager(viewPager);

            DeviceManager.getDevice().setupFullscreen(this);

            // The callback clears isVersionUpdating so the delayed task in
            // showVersionUpdateInProgress skips its dialog, and it cancels that dialog if it is
            // already showing.
            versionChangeManager.performUpdates(success -> {
                // we stop updating now...
                isVersionUpdating = false;
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                if (success) {
                    final Intent i = new Intent(NewStartActivity.this, UploadService.class);
                    startService(i);
                    // The folder is listed before the space check so the low-space branch can
                    // choose between offering deletion and only informing.
                    List<File> fileList = FileIO.getFileList(Constants.ROOT_LOCATION + Constants.VID_SUB_FOLDER, null);
                    if (FileIO.getExternalStorageDirectory().getFreeSpace() < Constants.REQUIRED_FREE_SPACE) {
                        // Deletion is offered only when at least one file is listed; a null or
                        // empty list leads to the information dialog instead.
                        if (fileList != null && fileList.size() > 0) {
                            showDeleteVideosDialog();
                        } else {
                            showCantDeleteVideosButNoSpaceDialog();
                        }
                    } else if (unfinishedGameService.hasUnfinishedGames()) {
                        this.showUnfinishedGameDialog();
                    } else if (isDemo()) {
                        showDemoInfoDialog();
                    }
                } else {
                    // On a failed migration the user sees a toast and a dialog; its OK button
                    // closes this activity.
                    Toast.makeText(getBaseContext(), getString(R.string.version_migrate_failed), Toast.LENGTH_LONG).show();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NewStartActivity.this, R.style.CustomDialogStyle);
                    dialogBuilder.setMessage(R.string.version_migrate_failed);
                    analyticsService.dialogOpen(AnalyticsStrings.DIALOG_UPDATE_FAILED);
                    dialogBuilder.setNeutralButton(R.string.lbl_ok, (dialog, which) -> {
                        analyticsService.dialogAccept(AnalyticsStrings.DIALOG_UPDATE_FAILED);
                        dialog.dismiss();
                        NewStartActivity.this.finish();
                    });
                    FullScreenDialogWrapper.wrap(dialogBuilder.create())
                            .show();
                }
            });
            // The flag is set after the update request and is read later by the delayed check.
            isVersionUpdating = true;
            showVersionUpdateInProgress();
        }
    }

    private boolean isDemo() {
        // A device counts as demo while its settings hold no last synced date, that is, before any
        // sync has completed.
        return settingsService.loadSettings().getLastSyncedDate() == null;
    }

    private void showDemoInfoDialog() {
        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_DEMO_INFO);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NewStartActivity.this, R.style.CustomDialogStyle);
        dialogBuilder.setMessage(R.string.tutorial_text);
        dialogBuilder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_DEMO_INFO);
            dialog.dismiss();
        });
        FullScreenDialogWrapper.wrap(dialogBuilder.create())
                .show();
    }

    /**
     * Shown when space is short and there are no videos to delete. Its OK button still opens the
     * demo dialog in demo mode, because the storage branch in onCreate skipped that dialog.
     */
    private void showCantDeleteVideosButNoSpaceDialog() {
        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_INSUFFICIENT_STORAGE);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NewStartActivity.this, R.style.CustomDialogStyle);
        dialogBuilder.setMessage(R.string.msg_no_videos_too_little_space);
        dialogBuilder.setNeutralButton(R.string.lbl_ok, (dialog, which) -> {
            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_INSUFFICIENT_STORAGE);
            if (isDemo()) {
                this.showDemoInfoDialog();
            }
        });
        FullScreenDialogWrapper.wrap(dialogBuilder.create())
                .show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        log.debug("hasFocus " + hasFocus);
        if (hasFocus) {
            DeviceManager.getDevice().setupFullscreen(this);
        }
    }

    /**
     * Fixed four-tab adapter: 0 info, 1 configuration, 2 upload queue, 3 interview control.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * This single instance is always returned for position 1, so the activity can call
         * continueWithUnfinishedGame and reset on the fragment shown in that tab. After a
         * recreation, instantiateItem puts the fragment that the fragment manager restored here.
         */
        private ConfigurationFragment configurationFragment = new ConfigurationFragment();

        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            System.out.println("pos " + pos);

            // Positions outside 0..3 throw; getCount returning 4 keeps the pager within that
            // range.
            switch (pos) {
                case 0: fragment = new InfoFragment(); break;
                case 1: fragment = configurationFragment; break;
                case 2: fragment = new UploadOverviewFragment(); break;
                case 3 : fragment = InterviewControlFragment.newInstance(); break;
                default: throw new IllegalArgumentException("out of range!");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String string;
            switch (position) {
                case 0: string = getResources().getString(R.string.lbl_info); break;
                case 1: string = getResources().getString(R.string.lbl_film); break;
                case 2: string = getResources().getString(R.string.lbl_upload_queue); break;
                case 3: string = getResources().getString(R.string.lbl_iv_center); break;
                default: throw new IllegalArgumentException("out of range!");
            }
            return string;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the manager already holds for this position when
            // one exists, so the field below may receive an instance other than the one created
            // with the adapter.
            Object fragment = super.instantiateItem(container, position);
            if (position == 1) {
                configurationFragment = (ConfigurationFragment) fragment;
            }
            return fragment;
        }
    }


    /**
     * Builds a non-cancelable dialog listing unfinished games through data binding. Its three
     * buttons finish all games, cancel, or continue the selected game.
     */
    private void showUnfinishedGameDialog() {
        final UnfinishedGamesViewModel unfinishedGamesViewModel = new UnfinishedGamesViewModel(unfinishedGameService, connector);
        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_UNFINISHED_GAMES);
        AlertDialog.Builder cBuilder = new AlertDialog.Builder(this, R.style.CustomDialogStyle);
        cBuilder.setTitle(R.string.lbl_unfinished_games);

        UnfinishedGamesBinding binding = UnfinishedGamesBinding.inflate(getLayoutInflater());
        binding.setViewModel(unfinishedGamesViewModel);
        binding.unfinishedGamesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        cBuilder.setView(binding.getRoot());

        // After finishing the games, the demo dialog follows in demo mode, because onCreate
        // skipped it in favor of this dialog.
        cBuilder.setNegativeButton(R.string.lbl_finish_unfinished_games, (dialog, which) -> {
            unfinishedGamesViewModel.finishGames();
            log.debug("end games");
            analyticsService.dialogReject(AnalyticsStrings.DIALOG_UNFINISHED_GAMES);
            if (isDemo()) {
                this.showDemoInfoDialog();
            }
        });
        cBuilder.setCancelable(false);
        cBuilder.setNeutralButton(R.string.lbl_cancel_action, (dialog, which) -> {
            unfinishedGamesViewModel.cancel();
            log.debug("cancel");
            analyticsService.dialogReject(AnalyticsStrings.DIALOG_UNFINISHED_GAMES);
        });
        // Continuing requires a selection; the positive button stays disabled until the view model
        // reports one.
        cBuilder.setPositiveButton(R.string.lbl_continue_unfinished_game, (dialog, which) -> {
            UnfinishedGame unfinishedGame = unfinishedGamesViewModel.continueWithSelected();
            log.debug("positive: " + unfinishedGame);
            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_UNFINISHED_GAMES);
            dialog.dismiss();
            // After 200 ms on the main thread, the selected game is passed to the configuration
            // fragment and the pager moves to its tab (position 1).
            new Handler().postDelayed(() -> {
                simpleFragmentPagerAdapter.configurationFragment.continueWithUnfinishedGame(unfinishedGame);
                viewPager.setCurrentItem(1);
            }, 200);

        });
        final AlertDialog aDialog = cBuilder.create();

        // When property id 41 changes, the positive button's enabled state is set from
        // getItemSelected.
        unfinishedGamesViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 41) {
                    aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(unfinishedGamesViewModel.getItemSelected());
                }
            }
        });
        aDialog.setCanceledOnTouchOutside(false);
        FullScreenDialogWrapper.wrap(aDialog)
                .show();
        // AlertDialog creates its buttons only once shown, so the button is disabled after show();
        // it starts disabled because nothing is selected yet.
        aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // If the view model fails to load the games, the list dialog is closed and a separate
        // error dialog with a single OK button replaces it.
        try {
            unfinishedGamesViewModel.show();
        } catch (RuntimeException e) {
            aDialog.dismiss();
            AlertDialog.Builder Builder = new AlertDialog.Builder(this, R.style.CustomDialogStyle);
            Builder.setTitle(R.string.lbl_error_can_not_show_unfinished_games)
                    .setNegativeButton(R.string.lbl_ok, (dialog, which) -> dialog.dismiss());
            FullScreenDialogWrapper.wrap(Builder.create())
                    .show();
        }
    }

    /**
     * Delays the progress dialog by 2000 ms, so updates that finish sooner never show it.
     */
    private void showVersionUpdateInProgress() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isVersionUpdating) {
                // Stored in the field so the update callback in onCreate can cancel it.
                progressDialog = new ProgressDialog(NewStartActivity.this, 0);
                progressDialog.setMessage(getString(R.string.lbl_wait));
                progressDialog.setCancelable(false);
                FullScreenDialogWrapper wrap = FullScreenDialogWrapper.wrap(progressDialog);
                wrap.show();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.debug("viewPager " + viewPager);
        // The extra comes from the launching intent, so every resume of the same intent jumps to
        // the film tab again, with a 100 ms delay.
        if (getIntent().getBooleanExtra("NAVIGATE_TO_FILM", false)) {
            new Handler().postDelayed(() -> viewPager.setCurrentItem(1, true), 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        log.debug("viewPager " + viewPager);
        // Camera and timer are released only when the activity is closing, not on an ordinary
        // pause such as a dialog or a switch to another app.
        if (this.isFinishing()) {
            cameraManager.release();
            displayTimeUpdater.stop();
        }
    }

    /**
     * Offers to delete all recorded videos when free space is short.
     */
    private void showDeleteVideosDialog() {
        AlertDialog.Builder cBuilder = new AlertDialog.Builder(this, R.style.CustomDialogStyle);
        cBuilder.setCancelable(true);
        cBuilder.setMessage(R.string.msg_delete_videos);

        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_DELETE_VIDEOS);
        // The empty listener still lets the button close the dialog, since AlertDialog buttons
        // dismiss it by default.
        cBuilder.setNegativeButton(android.R.string.no, (dialog, which) -> {
        });
        cBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_DELETE_VIDEOS);
            // Deletes the video folder under the external storage root, then restarts the app's
            // launch activity with CLEAR_TOP.
            FileIO.deleteRecursive(new File(FileIO.getExternalStorageDirectory() + Constants.ROOT_LOCATION + Constants.VID_SUB_FOLDER));
            final Intent i = getPackageManager().getLaunchIntentForPackage( getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        });
        Dialog cDialog = cBuilder.create();
        FullScreenDialogWrapper wrap = FullScreenDialogWrapper.wrap(cDialog);
        wrap.show();
    }

    @Override
    public void enableBack(boolean b) {
        // Calls made before setInstance registers a target are dropped.
        if (pageControls != null) {
            pageControls.enableBack(b);
        }
    }

    @Override
    public void enableForward(boolean b) {
        if (pageControls != null) {
            pageControls.enableForward(b);
        }
    }

    @Override
    public void onSyncFinished() {
        // Clears the configuration tab's state, then relaunches the app's start activity with
        // CLEAR_TOP.
        simpleFragmentPagerAdapter.configurationFragment.reset();
        final Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void setInstance(PageControls pageControls) {
        // The most recent registration replaces any earlier one; enableBack and enableForward
        // forward to it.
        this.pageControls = pageControls;
        log.debug("setting pageControls! " + pageControls);
    }

    @Override
    public void setEditorView(InterviewVideo vid) {
        // The editor methods forward directly to the registered editor, so setInterviewEditor must
        // run before any of them is called.
        interviewEditor.setEditorView(vid);
    }

    @Override
    public InterviewVideo getVideo() {
        return interviewEditor.getVideo();
    }

    @Override
    public void setCenterView() {
        interviewEditor.setCenterView();
    }

    @Override
    public View getView() {
        return interviewEditor.getView();
    }

    @Override
    public void setInterviewEditor(InterviewEditor interviewEditor) {
        // Later calls replace the editor that the four delegating methods above use.
        this.interviewEditor = interviewEditor;
    }
}
