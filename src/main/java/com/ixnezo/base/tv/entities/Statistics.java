/*
 * Holds three video counters as a plain mutable value object: totals for videos and views, plus
 * views for the current day. Values are set through the constructor or setters and read back
 * through the getters and toString.
 */
package com.ixnezo.base.tv.entities;

public class Statistics {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * without going through the setters.
     */
    long totalVideos;
    long totalVideoViews;
    long todayVideoViews;

    /**
     * Leaves all three counters at 0.
     */
    public Statistics() {
    }

    public Statistics(final long totalVideos, final long totalVideoViews, final long todayVideoViews) {

        this.totalVideos = totalVideos;

        this.totalVideoViews = totalVideoViews;

        this.todayVideoViews = todayVideoViews;
    }

    public void setTotalVideos(final long totalVideos) {
        this.totalVideos = totalVideos;
    }

    public void setTotalVideoViews(final long totalVideoViews) {
        this.totalVideoViews = totalVideoViews;
    }

    public void setTodayVideoViews(final long todayVideoViews) {
        this.todayVideoViews = todayVideoViews;
    }

    public long getTotalVideos() {
        return totalVideos;
    }

    public long getTotalVideoViews() {
        return totalVideoViews;
    }

    public long getTodayVideoViews() {
        return todayVideoViews;
    }

    @Override
    public String toString() {
        return "Statistics{" +
                "totalVideos=" + totalVideos +
                ", totalVideoViews=" + totalVideoViews +
                ", todayVideoViews=" + todayVideoViews +
                '}';
    }
}
