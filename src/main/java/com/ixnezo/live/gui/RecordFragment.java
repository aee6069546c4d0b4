/*
 * Hosts the recording page of the ConfigurationFragment flow. All collaborators arrive through the
 * constructor and are handed to a RecordViewModel, which is built each time the view is created.
 * setUserVisibleHint turns visibility changes into show() and hide() calls on that view model.
 * init() passes the game details through to it. A callback given to the view model relaunches the
 * app with the NAVIGATE_TO_FILM extra.
 */
package com.ixnezo.live.gui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.event.EventController;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.viewmodel.RecordViewModel;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.databinding.RecordBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lint's ValidFragment check is silenced because the only constructor takes arguments. With no
 * no-arg constructor, the system cannot rebuild this fragment by itself, so whoever creates it
 * must supply every collaborator.
 */
@SuppressLint("ValidFragment")
public class RecordFragment extends Fragment {
    /**
     * Starts false, so a first hint of false does nothing and only real changes in visibility
     * reach the view model.
     */
    private boolean lastVisibilityState = false;

    private RecordViewModel recordViewModel;
    private final Connector connector;
    private final CameraManager cameraManager;

    private final VideoManager videoManager;

    Logger log = LoggerFactory.getLogger(RecordFragment.class);
    private ConfigurationFragment configurationFragment = null;
    private final ConfigurationFragment.PageButton canNext;
    private DisplayTimeUpdater timeUpdater;
    private SettingsService settingsService;
    private EventController eventController;
    private final Consumer<Void> next;
    private final UploadQueueInfoService uploadQueueInfoService;
    private final UploadSpeedTest uploadSpeedTest;
    private ViewGroup root;
    private AnalyticsService analyticsService;

    public RecordFragment(ConfigurationFragment configurationFragment, Connector connector, EventController eventController, CameraManager cameraManager, VideoManager videoManager, ConfigurationFragment.PageButton canNext, Consumer<Void> next, UploadQueueInfoService uploadQueueInfoService, DisplayTimeUpdater timeUpdater, SettingsService settingsService, UploadSpeedTest uploadSpeedTest, AnalyticsService analyticsService) {

        this.configurationFragment = configurationFragment;
        this.connector = connector;
        this.cameraManager = cameraManager;
        this.videoManager = videoManager;
        this.canNext = canNext;
        this.next = next;
        this.uploadQueueInfoService = uploadQueueInfoService;
        this.timeUpdater = timeUpdater;
        this.settingsService = settingsService;
        this.eventController = eventController;
        this.uploadSpeedTest = uploadSpeedTest;
        this.analyticsService = analyticsService;

    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Device and PCID setup run on every view creation, before the device's external storage
        // directory is handed to FileIO.
        DeviceManager.initDevice(getActivity());
        PCID.init(getActivity());

        FileIO.setExternalStorageDirectory(DeviceManager.getDevice().getExternalStorageDir());


        // Inflated with attachToRoot false, so the container attaches the returned root itself.
        // The same root is also passed to the view model.
        RecordBinding binding = RecordBinding.inflate(inflater,container,false);
        root = (ViewGroup)binding.getRoot();
        // A fresh view model replaces any earlier one each time the view is built, unlike
        // PauseScreenFragment, which keeps its view model.
        recordViewModel = new RecordViewModel(getActivity(), configurationFragment, connector, eventController, root, cameraManager, videoManager, next, uploadQueueInfoService, timeUpdater, settingsService, (unused) -> {

            // Relaunches this app's own launch intent with FLAG_ACTIVITY_CLEAR_TOP and
            // NAVIGATE_TO_FILM set to true.
            Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("NAVIGATE_TO_FILM", true);
            startActivity(i);

        }, uploadSpeedTest, analyticsService);
        binding.setRecordViewModel(recordViewModel);

        return root;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change of visibility acts, and the next button is disabled both when the page
        // appears and when it leaves. recordViewModel must already exist when the first change
        // arrives, or this throws.
        if (lastVisibilityState != isVisibleToUser) {
            canNext.enable(false);
            lastVisibilityState = isVisibleToUser;
            if (isVisibleToUser) {
                recordViewModel.show();
            } else {
                recordViewModel.hide();
            }
        }
    }

    public void init(int minute, long competitionId, long team1Id, long team2Id, Optional<Long> backEndGameId, Optional<UnfinishedGame> localUnfinishedGame, PostGame postGame) {
        // Reorders the arguments, because the view model takes minute fifth, after backEndGameId.
        // onCreateView must have run first, or recordViewModel is null.
        recordViewModel.init(competitionId, team1Id, team2Id, backEndGameId, minute, localUnfinishedGame, postGame);
    }

}
