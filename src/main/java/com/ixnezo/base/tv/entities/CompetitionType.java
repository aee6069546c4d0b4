/*
 * A serializable competition type with an id, an identifier and an againstAll flag, each settable
 * and possibly null. The getters turn an unset id into 0 and an unset flag into false. toString
 * prints the raw fields, so unset ones show as null.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class CompetitionType implements Serializable {
    private Long id;
    private String identifier;
    private Boolean againstAll;

    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * An unset flag reads as false.
     */
    public boolean isAgainstAll() {
        return againstAll != null && againstAll;
    }

    public void setAgainstAll(Boolean againstAll) {
        this.againstAll = againstAll;
    }

    @Override
    public String toString() {
        return "CompetitionType{" +
                "id=" + id +
                ", identifier='" + identifier + '\'' +
                ", againstAll=" + againstAll +
                '}';
    }
}
