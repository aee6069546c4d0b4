package com.ixnezo.live.bl;

import android.support.annotation.NonNull;

import com.annimon.stream.Optional;

/**
 * This class tries to estimate the local upload bandwidth
 * to the server.
 *
 * Note! The download bandwidth is not calculated.
 *
 *
 */
public interface UploadSpeedTest {

    /**
     * The UploadSpeed unit
     */
    enum UploadUnit {
        /**
         * Declared from largest to smallest.
         */
        TBitPerSec,
        GBitPerSec,
        MBitPerSec,
        KBitPerSec,
        BitPerSec
    }

    final class UploadSpeed {

        /**
         * Only meaningful together with unit; compare two speeds only in the same unit.
         */
        public final float value;
        public final UploadUnit unit;

        /**
         * Constructor
         *
         * @param value the measured upload bandwidth
         * @param unit the bandwidth unit
         */
        public UploadSpeed(float value, UploadUnit unit){
            this.value = value;
            this.unit = unit;
        }
    }

    /**
     * Try to find the upload speed
     * @return the measured upload speed, or empty if it could not be measured
     */
    @NonNull
    Optional<UploadSpeed> findUploadSpeed();
}
