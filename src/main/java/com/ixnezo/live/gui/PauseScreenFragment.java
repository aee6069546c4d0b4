/*
 * Shows a page inside a ConfigurationFragment flow where the user picks a minute from 1 to 120 in
 * a spinner and chooses how to continue. A PauseScreenViewModel drives the page and is built once
 * per fragment. The fragment hands that view model callbacks that switch the configuration view
 * state and record the chosen branch in the recordHasBeenShown and hasNext flags. Another
 * callback, on exit, either relaunches the app or finishes the activity. As a NextPage and a
 * ReInitPage of Integer, the fragment returns the chosen minute through next() and takes one back
 * through init().
 */
package com.ixnezo.live.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.live.gui.viewmodel.PauseScreenViewModel;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.PauseScreenBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PauseScreenFragment extends Fragment implements ConfigurationFragment.NextPage<Integer>, ConfigurationFragment.ReInitPage<Integer> {

    Logger log = LoggerFactory.getLogger(PauseScreenFragment.class);

    private PauseScreenViewModel psViewModel;
    private PauseScreenBinding pageBinding;
    private PauseScreenViewModel viewModel;
    /**
     * Both flags are set only inside the view model callbacks and read in the exit callback, where
     * each decides which cleanup runs.
     */
    private boolean recordHasBeenShown = false;
    private boolean hasNext = false;

    private ConfigurationFragment confFragment;
    private ConfigurationFragment.PageButton canNext;
    private Consumer<Boolean> onNext;
    private Consumer<Void> onSetZoom;
    private VideoManager videoManager;
    private AnalyticsService analyticsService;

    /**
     * With this constructor every collaborator stays null, so the callbacks and setUserVisibleHint
     * depend on the argument constructor having been used.
     */
    public PauseScreenFragment() {
    }

    public PauseScreenFragment(ConfigurationFragment cf, ConfigurationFragment.PageButton canNext, Consumer<Boolean> onNext, Consumer<Void> onSetZoom, VideoManager videoManager, AnalyticsService analyticsService) {
        this.confFragment = cf;
        this.canNext = canNext;
        this.onNext = onNext;
        this.onSetZoom = onSetZoom;
        this.videoManager = videoManager;
        this.analyticsService = analyticsService;
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // A field, so the reused view model's minute callback reaches the binding of the current
        // view.
        pageBinding = PauseScreenBinding.inflate(inflater);
        // Stream.ofRange(1, 121) excludes its end, which gives the 120 values 1 through 120. A
        // spinner position is therefore the minute minus one.
        pageBinding.minuteSpinner.setAdapter(new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_list_item_1, Stream.ofRange(1, 121).collect(Collectors.toList())));
        // The view model survives view recreation, so the minute and both flags are kept when the
        // view is destroyed and rebuilt. Only the binding is new each time.
        if (psViewModel == null) {
            psViewModel = new PauseScreenViewModel(getActivity(), confFragment, (restartApp) -> {
                // Each flag triggers its own videoManager.end(). A failure there is only logged,
                // so the exit still goes on to restart or finish.
                if (recordHasBeenShown) {
                    try {
                        videoManager.end();
                    } catch (Exception e) {
                        log.error("" + e.getMessage(), e);
                    }
                }
                if (hasNext) {
                    onNext.accept(false);
                    try {
                        videoManager.end();
                    } catch (Exception e) {
                        log.error("Exception " + e.getMessage(), e);
                    }
                }

                log.debug("restartApp " + restartApp + " activity package name " + getActivity().getPackageName() + " hasNext " + hasNext + " onNext " + onNext);

                // Restart relaunches this app's own launch intent with FLAG_ACTIVITY_CLEAR_TOP and
                // the NAVIGATE_TO_FILM extra set to true. Otherwise the hosting activity finishes.
                if (restartApp) {
                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("NAVIGATE_TO_FILM", true);
                    startActivity(i);
                } else {
                    getActivity().finish();
                }
            }, onSetZoom, (rccb) -> {
                log.debug("rccb onNext " + onNext);
                confFragment.setViewState(ConfigurationFragment.ViewState.chooseRec);
                hasNext = true;
                onNext.accept(true);
            }, (ivcb) -> {
                log.debug("ivcb onNext " + onNext);
                // Unlike the rccb callback, this one also sets recordHasBeenShown, so a later exit
                // calls end() from both flag branches.
                confFragment.setViewState(ConfigurationFragment.ViewState.chooseIV);
                recordHasBeenShown = true;
                hasNext = true;
                onNext.accept(true);
            }, (time) -> {
                // Maps a minute back to its spinner position: for example, minute 45 selects
                // position 44.
                pageBinding.minuteSpinner.setSelection(time - 1);
            }, analyticsService);
        }

        // Swaps in the app's own item and dropdown layouts over the same 1 to 120 values before
        // the view model is bound.
        pageBinding.minuteSpinner.setAdapter(new ArrayAdapter<Integer>(getActivity(),
                R.layout.minute_spinner_item, Stream.ofRange(1, 121).collect(Collectors.toList())));
        ((ArrayAdapter) pageBinding.minuteSpinner.getAdapter()).setDropDownViewResource(R.layout.minute_spinner_dropdown);
        pageBinding.setViewModel(psViewModel);

        return pageBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        log.debug("isVisibleToUser " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible always disables the forward button; hiding the page leaves the
            // button as it is.
            canNext.enable(false);
        }
    }

    @Override
    public Integer next() {
        log.debug("psViewModel " + psViewModel);
        // Returns -1 when no view model exists yet because the view was never created; otherwise
        // returns the view model's current minute.
        Integer date = -1;
        if (psViewModel != null)  {
            log.debug("psViewModel.getMinute() " + psViewModel.getMinute());
            date = psViewModel.getMinute();
        }
        return date;
    }

    @Override
    public void init(Integer minute) {
        log.debug("minute " + minute);
        // Requires onCreateView to have run, because psViewModel is built only there and a null
        // one throws here.
        psViewModel.setMinute(minute);
    }


}
