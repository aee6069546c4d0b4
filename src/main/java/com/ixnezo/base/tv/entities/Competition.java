/*
 * Serializable competition record whose boxed ids read back as 0 when null. parent links
 * competitions into a tree, and hasChildren walks a flat list to see whether any entry points at
 * this one.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;
import java.util.List;

public class Competition implements Serializable {

    private Long id;
    private String name;
    private String logo;
    private Long country_id;
    private Long competition_type_id;
    private Long parent;
    private Long channel_id;

    public long getId() {
        return id == null ? 0 : id;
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

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public long getCountry_id() {
        return country_id == null ? 0 : country_id;
    }

    public void setCountry_id(Long country_id) {
        this.country_id = country_id;
    }

    public long getCompetition_type_id() {
        return competition_type_id == null ? 0 : competition_type_id;
    }

    public void setCompetition_type_id(Long competition_type_id) {
        this.competition_type_id = competition_type_id;
    }

    public long getChannel_id() {
        return channel_id == null ? 0 : channel_id;
    }

    public void setChannel_id(Long channel_id) {
        this.channel_id = channel_id;
    }

    public long getParent() {
        return parent == null ? 0 : parent;
    }

    @Override
    public String toString() {
        // Concatenating with an empty string yields "null" when name is null instead of throwing.
        return "" + getName();
    }

    /**
     * Linear scan that stops at the first match; an empty list gives false. Because getId and
     * getParent both map null to 0, a competition without an id counts any entry without a parent
     * as its child: both values compare as 0, so the result is true. An entry whose parent equals
     * its own id also counts, and that includes this instance itself.
     */
    public boolean hasChildren(List<Competition> competitions) {
        boolean hasChildren = false;
        long id = getId();
        for (Competition c : competitions) {
            if (c.getParent() == id) {
                hasChildren = true;
                break;
            }
        }
        return hasChildren;
    }
}
