/*
 * Plain holder for one competition row: name, logo, three Long id fields and parent, all nullable,
 * with getters and setters. Unlike Bookmark it keeps no DAO session and resolves no related
 * objects, so the ids are plain values the caller must look up itself.
 */
package com.ixnezo.persistence.greendao;

public class Competition {

    private Long id;
    private String name;
    private String logo;
    /**
     * These ids and parent are stored as raw Long values; nothing here checks that a matching row
     * exists.
     */
    private Long country_id;
    private Long competition_type_id;
    private Long channel_id;
    private Long parent;

    public Competition() {
    }

    /**
     * Leaves every field but id null, so reads of name or the ids return null until they are set.
     */
    public Competition(Long id) {
        this.id = id;
    }

    public Competition(Long id, String name, String logo, Long country_id, Long competition_type_id, Long channel_id, Long parent) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.country_id = country_id;
        this.competition_type_id = competition_type_id;
        this.channel_id = channel_id;
        this.parent = parent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getCountry_id() {
        return country_id;
    }

    public void setCountry_id(Long country_id) {
        this.country_id = country_id;
    }

    public Long getCompetition_type_id() {
        return competition_type_id;
    }

    public void setCompetition_type_id(Long competition_type_id) {
        this.competition_type_id = competition_type_id;
    }

    public Long getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(Long channel_id) {
        this.channel_id = channel_id;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

}
