/*
 * Declares an indicator whose updates can be started and stopped, and the callback that receives
 * its Status values.
 */
package com.ixnezo.live.gui.helper;

public interface InternetIndicator {
    public void startUpdates();

    public void stopUpdates();

    public enum Status {internet_no_vids, no_internet_no_vids}

    public interface IndicatorCallback {
        public void onIndicate(Status status);
    }
}
