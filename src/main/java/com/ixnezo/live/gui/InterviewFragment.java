/*
 * Configuration page that runs an interview through InterviewViewModel. Its collaborators are
 * passed in through the constructor. onCreateView prepares device, PCID and external-storage
 * settings and then binds a new view model to the layout. setUserVisibleHint forwards real
 * visibility changes to the model as show or hide calls, and disables the page's next button on
 * each change. init passes a PostGame to the model, so it only works after onCreateView.
 */
package com.ixnezo.live.gui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.function.Consumer;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.event.EventController;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.gui.viewmodel.InterviewViewModel;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.databinding.InterviewBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The fragment has no no-argument constructor; the annotation silences the lint check for that, so
 * instances must be made through newInstance with every collaborator supplied.
 */
@SuppressLint("ValidFragment")
public class InterviewFragment extends Fragment {
    private static Logger log = LoggerFactory.getLogger(FileIO.class);
    private final ConfigurationFragment confFragment;
    private final Connector connector;
    private final CameraManager cameraManager;
    private final VideoManager videoManager;
    /**
     * Button state for moving to the next page; it is switched off on every visibility change.
     */
    private final ConfigurationFragment.PageButton canNext;
    private final Consumer<Void> next;
    private final InterviewQueueInfoService iQueueInfoService;
    /**
     * Starts as false, so the first call with true triggers show and a first call with false does
     * nothing.
     */
    private boolean lastVisibilityState = false;
    private ViewGroup rootVG;
    private InterviewViewModel interviewViewModel;
    private SettingsService settingsService;
    private EventController eventController;

    public InterviewFragment(ConfigurationFragment cf,
                             Connector connector,
                             EventController eventController,
                             CameraManager cameraManager,
                             VideoManager videoManager,
                             ConfigurationFragment.PageButton canNext,
                             Consumer<Void> next,
                             InterviewQueueInfoService interviewQueueInfoService,
                             SettingsService settingsService) {
        confFragment = cf;
        this.connector = connector;
        this.cameraManager = cameraManager;
        this.videoManager = videoManager;
        this.canNext = canNext;
        this.next = next;
        this.iQueueInfoService = interviewQueueInfoService;
        this.settingsService = settingsService;
        this.eventController = eventController;
        log.debug("CONSTRUCT!");

    }

    public static InterviewFragment newInstance(ConfigurationFragment cf,
                                                Connector connector,
                                                EventController eventController, 
                                                CameraManager cameraManager,
                                                VideoManager videoManager, 
                                                ConfigurationFragment.PageButton canNext, 
                                                Consumer<Void> next,
                                                InterviewQueueInfoService interviewQueueInfoService,
                                                SettingsService settingsService) {

        InterviewFragment iFrag = new InterviewFragment(cf, connector, eventController, cameraManager, videoManager, canNext, next, interviewQueueInfoService, settingsService);
        return iFrag;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These steps must come in this order: the device is set up before getDevice is read for
        // the storage directory, and all of it happens before the view model is built.
        DeviceManager.initDevice(getActivity());
        PCID.init(getActivity());
        FileIO.setExternalStorageDirectory(DeviceManager.getDevice().getExternalStorageDir());
        InterviewBinding inflated;
        inflated = InterviewBinding.inflate(inflater, container, false);
        rootVG = (ViewGroup) inflated.getRoot();
        // A new view model is made on every onCreateView and receives the root view, camera and
        // video managers, the next callback and settings.
        interviewViewModel = new InterviewViewModel(confFragment,
                getActivity(),
                rootVG,
                cameraManager,
                videoManager,
                next,
                settingsService);
        inflated.setInterviewViewModel(interviewViewModel);
        return rootVG;
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log.debug("isVisibleToUser "+isVisibleToUser);
        // Acts only on real visibility changes, so repeated calls with the same value are ignored.
        // The next button is disabled on every change. A change before onCreateView is ignored,
        // since interviewViewModel is set there.
        if(lastVisibilityState != isVisibleToUser && interviewViewModel != null) {
            this.canNext.enable(false);
            lastVisibilityState = isVisibleToUser;
            if(isVisibleToUser) {
                this.interviewViewModel.show();
            } else {
                this.interviewViewModel.hide();
            }
        }
    }
    /**
     * Requires onCreateView to have created interviewViewModel; called earlier, this throws
     * NullPointerException.
     */
    public void init(PostGame pg) {
            log.debug("pg " + pg);
           interviewViewModel.init(pg);
    }
}
