/*
 * Dialog for correcting the game minute and both teams' scores with three number pickers.
 * onCreateDialog builds it, fills the pickers from the fragment arguments and records the open in
 * analytics; OK reads the pickers back and hands them to the NewTimeScore callback, while Cancel
 * just cancels. The show overrides also show the wrapper created in onCreateDialog once it exists.
 * Arguments must be set before the dialog is created, since setupNumberPickers reads them without
 * a null check.
 */
package com.ixnezo.live.gui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("ValidFragment")
public class ChangeTimeScoreDialog extends DialogFragment {


    public interface NewTimeScore {
        void newTimeScore(int minute, int scoreTeam1, int scoreTeam2);
    }

    Logger log = LoggerFactory.getLogger(ChangeTimeScoreDialog.class);
    /**
     * Receives the chosen minute and scores only when OK is pressed.
     */
    NewTimeScore newTimeScore;

    private FullScreenDialogWrapper dialogWrapper;


    private AnalyticsService analyticsService;

    /**
     * Inflated in onCreateDialog and reused by okClicked to find the pickers, so okClicked relies
     * on onCreateDialog having run.
     */
    View contentView = null;

    @SuppressLint("ValidFragment")
    public ChangeTimeScoreDialog(NewTimeScore newTimeScore, AnalyticsService analyticsService) {
        this.newTimeScore = newTimeScore;
        this.analyticsService = analyticsService;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        log.debug("");
        analyticsService.dialogOpen(AnalyticsStrings.DIALOG_SET_GAME_DETAILS);

        AlertDialog.Builder cBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogStyle);

        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_game_properties, null);
        cBuilder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
            analyticsService.dialogAccept(AnalyticsStrings.DIALOG_SET_GAME_DETAILS);
            okClicked();
        });

        cBuilder.setNegativeButton(android.R.string.cancel, (dialog, id) -> {
            analyticsService.dialogReject(AnalyticsStrings.DIALOG_SET_GAME_DETAILS);
            getDialog().cancel();
        });

        cBuilder.setView(contentView);

        // Must run after contentView is inflated, since it looks the pickers up in that view.
        setupNumberPickers();

        AlertDialog dialog = cBuilder.create();
        dialogWrapper = FullScreenDialogWrapper.wrap(dialog);
        return dialog;
    }

    private void okClicked() {
        log.debug("");
        NumberPicker npt = (NumberPicker) contentView.findViewById(R.id.numberPickerTime);
        NumberPicker npsc1 = (NumberPicker) contentView.findViewById(R.id.numberPickerScoreTeam1);
        NumberPicker npsc2 = (NumberPicker) contentView.findViewById(R.id.numberPickerScoreTeam2);

        int minute = npt.getValue();
        int scoreTeam1 = npsc1.getValue();
        int scoreTeam2 = npsc2.getValue();

        // The callback gets the raw picker values; nothing here checks the minute against the
        // scores.
        newTimeScore.newTimeScore(minute, scoreTeam1, scoreTeam2);
    }

    private void setupNumberPickers(){
        log.debug("");
        NumberPicker npt = (NumberPicker) contentView.findViewById(R.id.numberPickerTime);
        getArguments().getBoolean("isHT1");

        npt.setMinValue(0);
        npt.setMaxValue(120);
        // A missing minute argument reads as 0; the long is cast to int before it reaches the
        // picker.
        npt.setValue((int) getArguments().getLong("minute"));

        NumberPicker npsc1 = (NumberPicker) contentView.findViewById(R.id.numberPickerScoreTeam1);
        npsc1.setMinValue(0);
        // Scores are limited to 0 through 50 and default to 0 when the argument is absent.
        npsc1.setMaxValue(50);
        npsc1.setValue((int) getArguments().getLong("team1Score", 0));

        NumberPicker npsc2 = (NumberPicker) contentView.findViewById(R.id.numberPickerScoreTeam2);
        npsc2.setMinValue(0);
        npsc2.setMaxValue(50);
        npsc2.setValue((int) getArguments().getLong("team2Score", 0));

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        log.debug("(1) dialogWrapper " + dialogWrapper + " manager "  + manager +  " tag " + tag);
        // onCreateDialog may not have run yet when show returns, so the wrapper can still be null
        // here.
        if (dialogWrapper != null) {
            dialogWrapper.show();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns the back stack id from the committed transaction, as the base method does.
        int show = super.show(transaction, tag);
        log.debug("(2) dialogWrapper " + dialogWrapper + " transaction "  + transaction +  " tag " + tag);
        if (dialogWrapper != null) {
            dialogWrapper.show();
        }
        return show;
    }
}
