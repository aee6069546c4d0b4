/*
 * Mutable game record with nullable wrapped ids, goal counts and a date, plus a type kept as a
 * lowercase string. The type is set from the nested Type enum and read back only as that string.
 * The long getters unbox their fields, so each field must be set before its getter is called.
 */
package com.ixnezo.base.tv.entities;

import java.util.Date;

public class TransportGame {
    private Long id;
    private String type;
    private Long competiton_id;
    private Long team_home_id;
    private Long team_home_goals;
    private Long team_away_id;
    private Long team_away_goals;
    private Date date;

    public long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null until setType has been called.
     */
    public String getType() {
        return type;
    }

    /**
     * Maps LIVE to "live", STANDARD to "standard", and anything else, whether UPCOMMING or a null
     * argument, to "upcomming", so this setter never stores null.
     */
    public void setType(Type type) {
        if (type == Type.LIVE) {
            this.type = "live";
        } else if (type == Type.STANDARD) {
            this.type = "standard";
        } else {
            this.type = "upcomming";
        }
    }

    public long getCompetiton_id() {
        return competiton_id;
    }

    public void setCompetiton_id(Long competiton_id) {
        this.competiton_id = competiton_id;
    }

    public long getTeam_home_id() {
        return team_home_id;
    }

    public void setTeam_home_id(Long team_home_id) {
        this.team_home_id = team_home_id;
    }

    public long getTeam_home_goals() {
        return team_home_goals;
    }

    public void setTeam_home_goals(Long team_home_goals) {
        this.team_home_goals = team_home_goals;
    }

    public long getTeam_away_id() {
        return team_away_id;
    }

    public void setTeam_away_id(Long team_away_id) {
        this.team_away_id = team_away_id;
    }

    public long getTeam_away_goals() {
        return team_away_goals;
    }

    public void setTeam_away_goals(Long team_away_goals) {
        this.team_away_goals = team_away_goals;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Returns the stored Date reference itself, so a caller that changes it also changes this
     * game's date.
     */
    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "TransportGame{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", competiton_id=" + competiton_id +
                ", team_home_id=" + team_home_id +
                ", team_home_goals=" + team_home_goals +
                ", team_away_id=" + team_away_id +
                ", team_away_goals=" + team_away_goals +
                ", date=" + date +
                '}';
    }

    public enum Type {
        LIVE, STANDARD, UPCOMMING
    }
}
