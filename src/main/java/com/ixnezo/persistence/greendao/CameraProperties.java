/*
 * Plain holder for one camera-properties row: a Long id and two Long values, all nullable, with
 * getters and setters. It has no DAO session, so it offers no active delete, update or refresh.
 */
package com.ixnezo.persistence.greendao;

public class CameraProperties {

    private Long id;
    private Long handeledMessageId;
    private Long recentCompetitionId;

    public CameraProperties() {
    }

    public CameraProperties(Long id) {
        this.id = id;
    }

    /**
     * Arguments are stored as given; no value is checked or defaulted.
     */
    public CameraProperties(Long id, Long handeledMessageId, Long recentCompetitionId) {
        this.id = id;
        this.handeledMessageId = handeledMessageId;
        this.recentCompetitionId = recentCompetitionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHandeledMessageId() {
        return handeledMessageId;
    }

    public void setHandeledMessageId(Long handeledMessageId) {
        this.handeledMessageId = handeledMessageId;
    }

    public Long getRecentCompetitionId() {
        return recentCompetitionId;
    }

    public void setRecentCompetitionId(Long recentCompetitionId) {
        this.recentCompetitionId = recentCompetitionId;
    }

}
