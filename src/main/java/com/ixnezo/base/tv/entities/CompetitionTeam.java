/*
 * Serializable link between one competition id and one team id, with an id of its own. Each getter
 * reports a null field as 0, so an unset link reads as ids of 0, while toString shows the raw
 * nulls.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class CompetitionTeam implements Serializable {
    private Long id;
    private Long competition_id;
    private Long team_id;

    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCompetition_id() {
        return competition_id == null ? 0 : competition_id;
    }

    public void setCompetition_id(Long competition_id) {
        this.competition_id = competition_id;
    }

    public long getTeam_id() {
        return team_id == null ? 0 : team_id;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

    @Override
    public String toString() {
        return "CompetitionTeam{" +
            "id=" + id +
            ", competition_id=" + competition_id +
            ", team_id=" + team_id +
            '}';
    }
}
