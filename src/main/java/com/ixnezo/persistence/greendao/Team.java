/*
 * Plain holder for one team row: a club id, a team type id, an availability flag and an
 * alternative name, all nullable, with getters and setters. It has no DAO session and resolves no
 * related objects.
 */
package com.ixnezo.persistence.greendao;

public class Team {

    private Long id;
    private Long club_id;
    private Long team_type_id;
    /**
     * Boxed Boolean with three states: true, false, or null when unset. Unboxing null in a
     * condition throws NullPointerException.
     */
    private Boolean available;
    private String alternative_name;

    public Team() {
    }

    public Team(Long id) {
        this.id = id;
    }

    /**
     * Stores the arguments as given, without checks.
     */
    public Team(Long id, Long club_id, Long team_type_id, Boolean available, String alternative_name) {
        this.id = id;
        this.club_id = club_id;
        this.team_type_id = team_type_id;
        this.available = available;
        this.alternative_name = alternative_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClub_id() {
        return club_id;
    }

    public void setClub_id(Long club_id) {
        this.club_id = club_id;
    }

    public Long getTeam_type_id() {
        return team_type_id;
    }

    public void setTeam_type_id(Long team_type_id) {
        this.team_type_id = team_type_id;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getAlternative_name() {
        return alternative_name;
    }

    public void setAlternative_name(String alternative_name) {
        this.alternative_name = alternative_name;
    }

}
