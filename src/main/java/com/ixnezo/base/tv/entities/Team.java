/*
 * Serializable team record with nullable wrapped ids, a flag, an alternative name and an attached
 * TeamType. The getters for the ids and the name turn an unset field into 0 or an empty string, so
 * callers get a value without null checks.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class Team implements Serializable {
    private Long id;
    private Long club_id;
    private Long team_type_id;
    private String alternative_name;
    private Boolean available;

    /**
     * Set independently of team_type_id; nothing here derives one from the other.
     */
    private TeamType teamType;

    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClubid() {
        return club_id == null ? 0 : club_id;
    }

    public void setClub_id(Long club_id) {
        this.club_id = club_id;
    }

    public long getTeam_type_id() {
        return team_type_id == null ? 0 : team_type_id;
    }

    public void setTeam_type_id(Long team_type_id) {
        this.team_type_id = team_type_id;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getAlternative_name() {
        return alternative_name == null ? "" : alternative_name;
    }

    public void setAlternative_name(String alternative_name) {
        this.alternative_name = alternative_name;
    }

    @Override
    public String toString() {
        // Leaves out alternative_name and teamType, so two teams that differ only in those print
        // the same text.
        return "Team{" +
                "id=" + id +
                ", club_id=" + club_id +
                ", team_type_id=" + team_type_id +
                ", available=" + available +
                '}';
    }

    public TeamType getTeamType() {
        return teamType;
    }

    public void setTeamType(TeamType teamType) {
        this.teamType = teamType;
    }
}
