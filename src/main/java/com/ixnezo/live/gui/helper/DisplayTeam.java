package com.ixnezo.live.gui.helper;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Team;

/**
 * A team as a list shows it: toString gives the team's full name from the connector.
 */
public class DisplayTeam {
    private final Team team;
    private final Connector connector;

    public DisplayTeam(Team team, Connector connector) {
        this.team = team;
        this.connector = connector;
    }

    public Team getTeam() {
        return team;
    }

    @Override
    public String toString() {
        return connector.getFullTeamNameForTeam(team);
    }
}
