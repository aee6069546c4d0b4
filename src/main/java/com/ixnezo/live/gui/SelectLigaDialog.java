/*
 * Lets the user pick one Competition from a tree in which each competition points to its parent by
 * id, going down one level at a time in a spinner. setCompetitions must be called before the
 * dialog is created, because onCreateDialog copies that list. setCallback must be called before
 * any button is pressed. The list starts at competitions whose parent is 0, and the Next button
 * replaces the entries with the children of the selected one. updateButtons enables OK only for an
 * entry with no children and Next only for one that has some. OK passes the selection to
 * callback.success, and Cancel calls callback.fail.
 */
package com.ixnezo.live.gui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.ixnezo.base.Predicate;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.live.bl.Callback;
import com.ixnezo.vicam.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectLigaDialog extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Sorted by name in setCompetitions, so every filtered level keeps that order.
     */
    private List<Competition> competitions;
    private ArrayAdapter<Competition> ligaAdapter;
    private Spinner spinner;
    private Callback<Competition> callback;
    private Button nextButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        builder.setTitle(R.string.lbl_select_liga);
        final View view = inflater.inflate(R.layout.dialog_select_liga, null);

        builder.setView(view);
        builder.setNegativeButton(R.string.lbl_cancel_action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.fail();
            }
        });
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.success(getSelectedCompetition());
            }
        });


        nextButton = (Button) view.findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);

        spinner = (Spinner) view.findViewById(R.id.spinner_liga);
        // The adapter starts with a copy of every competition, but showCompetitionsByParentId(0)
        // below clears it at once.
        ligaAdapter = new ArrayAdapter<Competition>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<Competition>(competitions));


        spinner.setAdapter(ligaAdapter);


        spinner.setOnItemSelectedListener(this);
        showCompetitionsByParentId(0);

        return builder.create();
    }

    /**
     * Rebuilds the spinner from the entries whose parent equals id, keeps their name order,
     * selects the first and refreshes the buttons. Example with A (id 1, parent 0) and B (id 2,
     * parent 1): id 0 shows A. A has a child, so Next is enabled and OK is disabled. Next then
     * calls this with 1 and shows B. B has no children, so OK is enabled.
     */
    private void showCompetitionsByParentId(final long id) {
        ligaAdapter.clear();

        Predicate<Competition> p = new Predicate<Competition>() {
            @Override
            public boolean apply(Competition value) {
                return value.getParent() == id;
            }
        };

        List<Competition> tmp = new ArrayList<>(competitions);
        for(Competition c : tmp) {
            if(p.apply(c)) {
                ligaAdapter.add(c);
            }
        }

        spinner.setSelection(0);
        ligaAdapter.notifyDataSetChanged();
        updateButtons();
    }

    public void setCallback(Callback<Competition> callback) {
        this.callback = callback;
    }

    public void setCompetitions(final Collection<Competition> competitions) {
        this.competitions = new ArrayList<>(competitions);

        // When comparing the names throws, for example on a null name, the comparator returns 1
        // and orders lhs after rhs.
        Collections.sort(this.competitions, new Comparator<Competition>() {
            @Override
            public int compare(Competition lhs, Competition rhs) {
                try {
                    return lhs.getName().compareTo(rhs.getName());
                } catch(Exception e) {}
                return 1;
            }
        });
    }

    private Competition getSelectedCompetition() {
        return (Competition)spinner.getItemAtPosition(spinner.getSelectedItemPosition());
    }

    /**
     * Scans the whole list and returns true at the first entry whose parent is the given
     * competition's id.
     */
    private boolean hasChildren(List<Competition> competitions, Competition competition) {
        long competitionId = competition.getId();
        for(Competition c : competitions) {
            if(c.getParent() == competitionId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateButtons();
    }

    private void updateButtons() {
        Competition c = getSelectedCompetition();
        try {
            ((AlertDialog)getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).setEnabled(!hasChildren(competitions, c));
            nextButton.setEnabled(hasChildren(competitions, c));
        } catch (NullPointerException e) {
            // the dialog, its buttons or a selection may not exist yet
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Next goes down one level into the selected competition.
        showCompetitionsByParentId(getSelectedCompetition().getId());
    }
}
