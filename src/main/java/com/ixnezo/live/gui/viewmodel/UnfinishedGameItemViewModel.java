/*
 * Bindable list item for one unfinished game that tracks whether it is selected and holds display
 * names for both teams. The names are looked up through the connector in init, so they are null
 * until init has run. select and unselect each notify BR.selected, even when the value does not
 * change.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.vicam.BR;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnfinishedGameItemViewModel extends BaseObservable {
    private final Logger log = LoggerFactory.getLogger(UnfinishedGameItemViewModel.class);

    private boolean selected;

    private final UnfinishedGame unfinishedGame;

    private String teamHomeName;

    private String teamAwayName;

    private final Connector connector;

    public UnfinishedGameItemViewModel(UnfinishedGame unfinishedGame, Connector connector) {
        this.unfinishedGame = unfinishedGame;
        this.connector = connector;
    }

    /**
     * Each team gets its own try block, so a failed home lookup still lets the away name resolve.
     * Any exception, including a missing team or id, is logged, and the fixed label "Home" or
     * "Away" is used instead.
     */
    public void init() {
        // determine team names for home team
        try {
            // Looks up the team by the id stored in the unfinished game, then asks the connector
            // for that team's full name.
            teamHomeName = connector.getFullTeamNameForTeam(connector.getTeam(unfinishedGame.getTeamHome().getId()));
        } catch (Exception e) {
            log.error(".init(1) couldn't get teamHomeName " + e.getMessage(), e);
            teamHomeName = "Home";
        }

        // determine team names for away team
        try {
            teamAwayName = connector.getFullTeamNameForTeam(connector.getTeam(unfinishedGame.getTeamAway().getId()));
        } catch (Exception e) {
            log.error(".init(2) couldn't get teamAwayName " + e.getMessage(), e);
            teamAwayName = "Away";
        }
    }

    public UnfinishedGame getUnfinishedGame() {
        return unfinishedGame;
    }

    public void select() {
        selected = true;
        notifyPropertyChanged(BR.selected);
    }

    public void unselect() {
        selected = false;
        notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    @Bindable
    public String getTeamHomeName() {
        return teamHomeName;
    }

    @Bindable
    public String getTeamAwayName() {
        return teamAwayName;
    }
}
