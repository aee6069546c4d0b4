/*
 * Shows the info page, a data-bound view backed by an InfoViewModel, and starts or stops that view
 * model as the page becomes visible or hidden. Dependencies are injected through the host activity
 * when the view is created, and that activity must implement SyncFinished, which a listener passed
 * to the view model calls. Visibility hints and the pause/resume lifecycle both drive show and
 * hide. Two flags keep these calls paired: lastVisible holds the last hint acted on, and isShowing
 * whether the view model is currently shown.
 */
package com.ixnezo.live.gui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.gui.viewmodel.InfoViewModel;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.vicam.databinding.InfoViewBinding;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoFragment extends Fragment {


    @Inject
    SettingsService settingsService;
    @Inject
    Connector connector;
    @Inject
    UploadQueueInfoService uploadQueueInfoService;
    @Inject
    CameraConfigurationService cameraConfigurationService;
    @Inject
    AvailableCameraConfigurationService availableCameraConfigurationService;
    @Inject
    UploadSpeedTest uploadSpeedTest;
    @Inject
    AnalyticsService analyticsService;
    private InfoViewModel infoViewModel;
    private SyncFinished syncFinished;
    Logger log = LoggerFactory.getLogger(InfoViewModel.class);
    /**
     * Starts false, so the first visible hint after the view exists counts as a change and
     * triggers show.
     */
    private boolean lastVisible = false;

    /**
     * True between a show() and the next hide() on the view model, whichever path made them.
     */
    private boolean isShowing = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, because the view model's constructor receives these fields.
        IocUtil.withActivity(getActivity()).inject(this);
        // Throws ClassCastException if the host activity does not implement SyncFinished.
        syncFinished = (SyncFinished) getActivity();

        final InfoViewBinding viewBinding = InfoViewBinding.inflate(inflater, container, false);
        infoViewModel = new InfoViewModel(
                getActivity(),
                connector,
                v -> syncFinished.onSyncFinished(),
                uploadQueueInfoService,
                settingsService,
                cameraConfigurationService,
                availableCameraConfigurationService,
                uploadSpeedTest,
                analyticsService
        );
        viewBinding.setInfoViewModel(infoViewModel);
        // Hints received before this point were ignored because infoViewModel was still null. This
        // call replays the last one, so a visible page gets its first show.
        setUserVisibleHint(getUserVisibleHint());
        return viewBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log.debug("isVisibleToUser " + isVisibleToUser + " isShowing " + isShowing);
        // Hints before onCreateView and hints repeating the last value are ignored; for example,
        // hints true, true, false give one show() and one hide().
        if (infoViewModel != null && lastVisible != isVisibleToUser) {
            lastVisible = isVisibleToUser;

            if (isVisibleToUser) {
                // show() runs only when not already showing, so show and hide calls stay paired.
                if (!isShowing) {
                    log.debug("SHOWING!");
                    infoViewModel.show();
                }
                isShowing = true;
            } else {
                if (isShowing) {
                    log.debug("HIDING!");
                    infoViewModel.hide();
                }
                isShowing = false;

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        log.debug("");
        if (infoViewModel != null) {
            // This hide() bypasses lastVisible, which still records the last hint; onResume shows
            // the page again when that hint is visible.
            infoViewModel.hide();
            isShowing = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume shows the page again only if the last hint was visible; a page hidden by a hint
        // stays hidden after a pause.
        if (infoViewModel != null && lastVisible && !isShowing) {
            infoViewModel.show();
            isShowing = true;
        }
    }
}
