/*
 * Contract for starting and stopping updates that report an ExtendedVideo to a callback.
 */
package com.ixnezo.live.gui.helper;

import com.ixnezo.live.ExtendedVideo;

public interface UploadInfoIndicator {
    public void startUpdates();

    public void stopUpdates();

    public interface IndicatorCallback {
        public void onIndicate(ExtendedVideo gDetail);
    }
}
