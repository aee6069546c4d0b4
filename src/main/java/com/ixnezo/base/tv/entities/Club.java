/*
 * Serializable club record with boxed id fields. The id getters turn a null field into 0, so
 * callers see 0 both for an unset id and for a stored 0.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class Club implements Serializable {
    private Long id;
    private String name;
    private String logo;
    private Long country_id;
    private Long channel_id;

    /**
     * Example: on a fresh instance, or after setId(null), this returns 0, while toString still
     * prints null for the raw field.
     */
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

    public long getCountry_id() {
        return country_id == null ? 0 : country_id;
    }

    public void setCountry_id(Long country_id) {
        this.country_id = country_id;
    }

    public long getChannel_id() {
        return channel_id == null ? 0 : channel_id;
    }

    public void setChannel_id(Long channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Prints the raw boxed fields, so unset ids show as null here even though their getters return
     * 0.
     */
    @Override
    public String toString() {
        return "Club{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", logo='" + logo + '\'' +
            ", country_id=" + country_id +
            ", channel_id=" + channel_id +
            '}';
    }
}
