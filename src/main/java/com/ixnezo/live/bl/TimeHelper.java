/*
 * Converts milliseconds to seconds; for example, 1500 becomes 1.5.
 */
package com.ixnezo.live.bl;

public class TimeHelper {
    public static double milisecToCutTime(long millisec) {
        return millisec / 1000.0;
    }
}
