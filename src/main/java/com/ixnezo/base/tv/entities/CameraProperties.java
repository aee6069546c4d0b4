/*
 * Keeps two ids for a camera, the highest message id and the most recent competition id. Each
 * starts at -1 and keeps that value until its setter stores another.
 */
package com.ixnezo.base.tv.entities;

import java.io.Serializable;

public class CameraProperties implements Serializable {

    private long highestMessageId = -1;
    private long recentCompetitionId = -1;

    public long getHighestMessageId() {
        return highestMessageId;
    }

    public void setHighestMessageId(long highestMessageId) {
        this.highestMessageId = highestMessageId;
    }

    public long getRecentCompetitionId() {
        return recentCompetitionId;
    }

    public void setRecentCompetitionId(long recentCompetitionId) {
        this.recentCompetitionId = recentCompetitionId;
    }

}
