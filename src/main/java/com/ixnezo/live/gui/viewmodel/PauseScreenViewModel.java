/*
 * Turns taps on a pause screen into calls on the callbacks handed to the constructor, and reports
 * each choice to the analytics service. It also holds two bindable values, the chosen game minute
 * and a first-half flag. Their setters notify the binding layer by BR id so that bound views read
 * the new value through the @Bindable getters. Each listener method returns a new lambda, so views
 * bind to what the call returns rather than to a stored listener. The end button is the only path
 * with a branch: a three-button confirmation dialog picks between closing, starting a new game and
 * cancelling.
 */
package com.ixnezo.live.gui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.live.gui.ConfigurationFragment;
import com.ixnezo.live.gui.PauseScreenFragment;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PauseScreenViewModel extends BaseObservable{

    Logger log = LoggerFactory.getLogger(PauseScreenFragment.class);

    /**
     * Stays 0 until a spinner selection reaches onItemSelected or setMinute is called directly.
     */
    private int minute = 0;

    /**
     * Starts true; in this class only the record click changes it, to false, and nothing sets it
     * back.
     */
    private boolean isFirstHalf = true;

    private final Context context;
    private final ConfigurationFragment confFragment;
    private final Consumer<Boolean> onCloseApp;
    private final Consumer<Void> onSetZoomCallback;
    private final Consumer<Void> onRecordCallback;
    private final Consumer<Void> onInterviewCallback;
    private final Consumer<Integer> setTimeConsumer;
    private AnalyticsService analyticsService;

    public PauseScreenViewModel(Context context, ConfigurationFragment confFragment, Consumer<Boolean> onCloseApp, Consumer<Void> onSetZoomCallback, Consumer<Void> onRecordCallback, Consumer<Void> onInterviewCallback, Consumer<Integer> setTimeConsumer, AnalyticsService analyticsService) {
        this.context = context;
        this.confFragment = confFragment;
        this.onCloseApp = onCloseApp;
        this.onSetZoomCallback = onSetZoomCallback;
        this.onRecordCallback = onRecordCallback;
        this.onInterviewCallback = onInterviewCallback;
        this.setTimeConsumer = setTimeConsumer;
        this.analyticsService = analyticsService;
    }

    /**
     * Each tap builds a new dialog. Because it is not cancelable, only its three buttons can close
     * it.
     */
    public View.OnClickListener onEndClicked() {
        return v -> {

            analyticsService.endGameSelected();

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
            builder.setCancelable(false);

            builder.setMessage(R.string.lbl_are_you_sure);

            builder.setPositiveButton(R.string.lbl_close, (dialog, which) -> {
                analyticsService.dialogAccept(AnalyticsStrings.EVENT_CLOSE_APP_CHOSEN);
                dialog.dismiss();
                // Only the close path resets the configuration fragment to competition choice, and
                // it does so before onCloseApp(false) runs; new game passes true and leaves the
                // view state alone.
                confFragment.setViewState(ConfigurationFragment.ViewState.chooseComp);
                onCloseApp.accept(false);
            });

            builder.setNegativeButton(R.string.lbl_new_game, (dialog, which) -> {
                analyticsService.dialogAccept(AnalyticsStrings.EVENT_NEW_GAME_CHOSEN);
                dialog.dismiss();
                onCloseApp.accept(true);
            });

            builder.setNeutralButton(R.string.lbl_cancel, (dialog, which) -> {
                analyticsService.dialogReject(AnalyticsStrings.EVENT_ACTION_CANCEL_CHOSEN);
                dialog.dismiss();
            });

            // The dialog is created, passed through the full-screen wrapper, and then shown.
            FullScreenDialogWrapper.wrap(builder.create()).show();
        };
    }

    public View.OnClickListener onInterviewClicked() {
        return v -> {
            log.debug("");
            onInterviewCallback.accept(null);
        };
    }

    /**
     * The flag is cleared and BR.firstHalf notified before onRecordCallback runs, so bound views
     * already show the second-half state when recording starts.
     */
    public View.OnClickListener onRecordClicked() {
        return v -> {
            log.debug("");
            setIsFirstHalf(false);
            log.info("onRecordCallback " + onRecordCallback);

            analyticsService.filmSelected();

            onRecordCallback.accept(null);

        };
    }

    public View.OnClickListener onSetZoomClicked() {
        return v -> {
            analyticsService.zoomScreenSelected();
            log.debug("");
            onSetZoomCallback.accept(null);
        };
    }

    /**
     * Reads the selected item's text as a whole number, so an item "45" leads to setMinute(45). A
     * null selection is skipped, and text that is not a number makes parseInt throw inside the
     * listener.
     */
    public AdapterViewBindingAdapter.OnItemSelected onItemSelected() {
        return (parent, view, pos, id) -> {
            log.debug("parent " + parent + " view " + view + " pos " + pos + " id " + id);
            if (parent.getSelectedItem() != null) {
                setMinute(Integer.parseInt(parent.getSelectedItem().toString()));
            }
        };
    }

    /**
     * The minute is stored with no range check, then passed to setTimeConsumer and analytics, and
     * only then is BR.minute notified for bound views.
     */
    public void setMinute(int minute) {
        this.minute = minute;
        setTimeConsumer.accept(minute);
        analyticsService.gameMinuteSelected(minute);
        notifyPropertyChanged(BR.minute);
    }

    /**
     * Private: only the record click path changes the half.
     */
    private void setIsFirstHalf(boolean isFirstHalf) {
        this.isFirstHalf = isFirstHalf;
        notifyPropertyChanged(BR.firstHalf);
    }

    @Bindable
    public boolean isFirstHalf() {
        return isFirstHalf;
    }

    @Bindable
    public int getMinute() {
        return minute;
    }
}
