/*
 * Mutable holder for app settings: the server URL, video bitrate, last sync date, the list of
 * bookmark definitions and three zoom levels. The no-argument constructor leaves the URL and date
 * null, the list empty and all three zooms at 0.
 */
package com.ixnezo.base.tv.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Settings {

    private String serverUrl = null;
    private long videoBitrate;
    private Date lastSyncedDate = null;
    /**
     * Starts as a new empty list, but both full constructors and setBookmarks replace it with the
     * caller's list. getBookmarks returns that same list object, so changes made through either
     * side are shared. A null argument is stored as null.
     */
    private List<Bookmark> bookmarks = new ArrayList<>();
    private int minZoom;
    private int maxZoom;
    private int interviewZoom;

    public Settings() {
    }

    /**
     * interviewZoom is not set here and stays 0.
     */
    public Settings(final String serverUrl, long videoBitrate, final Date lastSyncedDate, final List<Bookmark> bookmarks, final int minZoom, final int maxZoom) {
        super();
        this.serverUrl = serverUrl;
        this.videoBitrate = videoBitrate;
        this.lastSyncedDate = lastSyncedDate;
        this.bookmarks = bookmarks;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }
    /**
     * Same as the six-argument form, but also sets the interview zoom.
     */
    public Settings(final String serverUrl, long videoBitrate, final Date lastSyncedDate, final List<Bookmark> bookmarks, final int minZoom, final int maxZoom, final int ivZoom) {
        super();
        this.serverUrl = serverUrl;
        this.videoBitrate = videoBitrate;
        this.lastSyncedDate = lastSyncedDate;
        this.bookmarks = bookmarks;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.interviewZoom = ivZoom;
    }
    public String getServerUrl() {
        return serverUrl;
    }
    public void setServerUrl(final String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public Date getLastSyncedDate() {
        return lastSyncedDate;
    }
    public void setLastSyncedDate(final Date lastSyncedDate) {
        this.lastSyncedDate = lastSyncedDate;
    }
    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }
    public void setBookmarks(final List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public int getMinZoom() {
        return minZoom;
    }
    public void setMinZoom(final int minZoom) {
        this.minZoom = minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }
    public void setMaxZoom(final int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getInterviewZoom() {
        return interviewZoom;
    }
    public void setInterviewZoom(final int ivZoom) {
        this.interviewZoom = ivZoom;
    }
}
