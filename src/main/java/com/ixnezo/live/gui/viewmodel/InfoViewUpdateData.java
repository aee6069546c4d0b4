/*
 * Holds a queued-video count and an internet speed, both set once in the constructor and only read
 * back through getters.
 */
package com.ixnezo.live.gui.viewmodel;

public class InfoViewUpdateData {

    private long videosInQueue;
    private double internetSpeed;


    public InfoViewUpdateData(final long videosInQueue, final double internetSpeed) {
        this.videosInQueue = videosInQueue;
        this.internetSpeed = internetSpeed;
    }

    public long getVideosInQueue() {
        return videosInQueue;
    }

    public double getInternetSpeed() {
        return internetSpeed;
    }
}
