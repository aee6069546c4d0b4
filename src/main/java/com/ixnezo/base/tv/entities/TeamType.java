/*
 * Serializable team category with an id, a text identifier and a position; the id and position
 * getters report an unset value as 0.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class TeamType implements Serializable  {
    private Long id;
    private String identifier;
    private Long position;

    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unlike the numeric getters, this passes through null when no identifier was set.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getPosition() {
        return position == null ? 0 : position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "TeamType{" +
                "id=" + id +
                ", identifier='" + identifier + '\'' +
                ", position=" + position +
                '}';
    }
}
