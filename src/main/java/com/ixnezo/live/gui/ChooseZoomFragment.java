/*
 * Hosts the zoom step of the configuration flow. It inflates a data-bound layout and hands it to a
 * ChooseZoomViewModel built from the camera, settings and analytics services given to the
 * constructor. Showing and hiding the page are forwarded to the view model and switch the page's
 * next button on and off.
 */
package com.ixnezo.live.gui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.live.gui.viewmodel.ChooseZoomViewModel;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.vicam.databinding.ZoomBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration page backed by a {@link ChooseZoomViewModel}.
 */

@SuppressLint("ValidFragment")
public class ChooseZoomFragment extends ViewFragment {

    /**
     * Created in onCreateView; onShow and onHide dereference it, so they rely on the view having
     * been created first.
     */
    private ChooseZoomViewModel zoomViewModel;
    private final Logger log = LoggerFactory.getLogger(ChooseZoomFragment.class);
    private final ConfigurationFragment.PageButton canNext;
    private final CameraManager cameraManager;
    private final SettingsService settingsService;
    private AnalyticsService analyticsService;

    /**
     * Dependencies arrive as constructor parameters rather than arguments or injection, and the
     * ValidFragment lint check is suppressed for the class.
     */
    public ChooseZoomFragment(ConfigurationFragment.PageButton canNext,
                              final CameraManager cameraManager,
                              final SettingsService settingsService,
                              final AnalyticsService analyticsService) {
        this.canNext = canNext;
        this.cameraManager = cameraManager;
        this.settingsService = settingsService;
        this.analyticsService = analyticsService;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final ZoomBinding inflate = ZoomBinding.inflate(inflater, container, false);
        ViewGroup root = (ViewGroup) inflate.getRoot();
        zoomViewModel = new ChooseZoomViewModel(
                root,
                getActivity(),
                cameraManager,
                settingsService,
                analyticsService
        );
        inflate.setZoomViewModel(zoomViewModel);
        return root;
    }

    @Override
    protected void onShow() {
        super.onShow();
        zoomViewModel.show();
        // Next is enabled as soon as the page shows, with no user action on this page, unlike the
        // team page, which waits for a row tap.
        canNext.enable(true);
    }

    @Override
    protected void onHide() {
        super.onHide();
        zoomViewModel.hide();
        // Hiding disables next again, so the button state tracks only the page that is currently
        // shown.
        canNext.enable(false);
    }
}
