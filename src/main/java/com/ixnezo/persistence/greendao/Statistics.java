/*
 * Plain holder for one statistics row with a Long id and three nullable Long counters, exposed
 * through getters and setters. It carries no DAO session, so it is stored through the session's
 * StatisticsDao.
 */
package com.ixnezo.persistence.greendao;

public class Statistics {

    private Long id;
    /**
     * Boxed Long, so an unset counter is null rather than 0; callers that unbox it must check for
     * null first.
     */
    private Long totalVideoViews;
    private Long totalVideoCount;
    private Long todayVideoViews;

    public Statistics() {
    }

    public Statistics(Long id) {
        this.id = id;
    }

    public Statistics(Long id, Long totalVideoViews, Long totalVideoCount, Long todayVideoViews) {
        this.id = id;
        this.totalVideoViews = totalVideoViews;
        this.totalVideoCount = totalVideoCount;
        this.todayVideoViews = todayVideoViews;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTotalVideoViews() {
        return totalVideoViews;
    }

    public void setTotalVideoViews(Long totalVideoViews) {
        this.totalVideoViews = totalVideoViews;
    }

    public Long getTotalVideoCount() {
        return totalVideoCount;
    }

    public void setTotalVideoCount(Long totalVideoCount) {
        this.totalVideoCount = totalVideoCount;
    }

    public Long getTodayVideoViews() {
        return todayVideoViews;
    }

    public void setTodayVideoViews(Long todayVideoViews) {
        this.todayVideoViews = todayVideoViews;
    }

}
