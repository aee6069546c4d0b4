/*
 * Shows a list of teams as one step of a paged configuration flow and reports which team the user
 * picked. The host calls init with the teams, which are sorted and kept until onShow copies them
 * into the list adapter; onHide empties the adapter again, so each showing rebuilds the rows.
 * Tapping a row records its position and enables the host activity's forward control, and next
 * returns the team at that position. Title and step text come from the arguments set by
 * newInstance.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.ixnezo.live.gui.helper.BreadCrumbControl;
import com.ixnezo.live.gui.helper.DisplayTeam;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.vicam.R;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooseTeamFragment
        extends ViewFragment
        implements ConfigurationFragment.NextPage<DisplayTeam>, ConfigurationFragment.ReInitPage<List<DisplayTeam>>  {
    private static Logger log = LoggerFactory.getLogger(ChooseTeamFragment.class);

    /**
     * Set in onAttach by casting the host activity, so that activity must implement PageControls
     * or the cast throws ClassCastException.
     */
    private PageControls pageControls;

    /**
     * Adapter position of the tapped row, or -1 when nothing is chosen, in which case next throws;
     * onShow and onHide leave it as it is, and only resetSelectItem puts it back to -1.
     */
    private int selectItem = -1;
    private ArrayAdapter<DisplayTeam> teamAdapter;
    private List<DisplayTeam> teamsToDisplay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageControls = (PageControls) getActivity();
    }


    private void canNext(boolean b) {
        pageControls.enableForward(b);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        final ViewGroup vg = (ViewGroup) super.inflate(inflater, container, R.layout.choose_team);
        assert vg != null;

        log.debug("onCreateView bundle=" + b + ", args=" +getArguments());
        String title = "";
        String stepText = null;
        // Arguments from newInstance replace the saved-state bundle, so title and stepText come
        // from them whenever they are present; with neither bundle the title stays empty and the
        // step text null.
        if (getArguments() != null)
            b = getArguments();

        if (b != null) {
            title = b.getString("title");
            stepText = b.getString("stepText");
        }

        final BreadCrumbControl<Long> breadCrumbControl = vg.findViewById(R.id.team_breadcrumbs);
        // A single root crumb with key 0L that holds the title.
        breadCrumbControl.addBreadCrumb(new BreadCrumbControl.BreadCrumbItem<>(0L, title , null));

        final ListViewCompat teamsView = vg.findViewById(R.id.teams);
        // The adapter starts empty; rows are only added in onShow.
        teamAdapter =
                new ArrayAdapter<>(getActivity(),
                        R.layout.support_simple_spinner_dropdown_item);
        teamsView.setAdapter(teamAdapter);
        teamsView.setOnItemClickListener((parent, view, pos, id) -> {
            selectItem = pos;
            canNext(true);
            log.debug("setOnItemClickListener() parent " + parent + " view " + view + " pos " + pos + " id " + id + " selectItem " + selectItem);
        });
        TextView tv = vg.findViewById(R.id.step_count);
        tv.setText(stepText);
        return vg;
    }

    @Override
    public DisplayTeam next() {
        log.debug("selectItem " + selectItem);
        if (selectItem == -1) {
            throw new IllegalStateException("No item has been selected");
        }

        // The position indexes the adapter's current rows, which onHide clears, so the lookup
        // depends on the rows added by the latest onShow.
        return teamAdapter.getItem(selectItem);
    }

    @Override
    public void init(List<DisplayTeam> displayTeams) {
        // case-insensitive sort by display text
        Collections.sort(displayTeams, (lhs, rhs) -> {
            int res;
            try {
                res = lhs.toString().toLowerCase().compareTo(rhs.toString().toLowerCase());
            } catch (Exception e) {
                log.warn("Exception " + e.getMessage(), e);
                res = 1;
            }
            return res;
        });

        // The previous list passed to init is emptied before the new one replaces it, and since it
        // is held by reference the caller's list object is emptied too.
        if (teamsToDisplay != null) {
            teamsToDisplay.clear();
        }
        teamsToDisplay = displayTeams;
    }

    public int getSelectItem() {
        return selectItem;
    }


    public void resetSelectItem() {
        selectItem = -1;
    }

    @Override
    protected void onShow() {
        // Forward is disabled each time the page appears and is enabled again only by a row tap.
        canNext(false);
        if (teamAdapter != null && teamsToDisplay != null) {
            // Adds the stored teams in their sorted order; because onHide clears the adapter,
            // alternating show and hide does not duplicate rows.
            Stream.of(teamsToDisplay).forEach(teamAdapter::add);
            teamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onHide() {
        if (teamAdapter != null) {
            teamAdapter.clear();
        }
    }


    /**
     * Stores title and stepText under the keys that onCreateView reads back.
     */
    public static ChooseTeamFragment newInstance(String title, String stepText) {
        final Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("stepText", stepText);
        log.debug("creating ChooseTeamFragment with " + title + ", " + stepText);
        final ChooseTeamFragment chooseTeamFragment = new ChooseTeamFragment();
        chooseTeamFragment.setArguments(b);
        return chooseTeamFragment;
    }
}
