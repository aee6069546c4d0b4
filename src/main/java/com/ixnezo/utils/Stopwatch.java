/*
 * Measures one interval with System.nanoTime. start records the begin time once, stop records the
 * end time once after start, and the elapsed getters derive milliseconds and seconds from the
 * nanosecond difference.
 */
package com.ixnezo.utils;

public class Stopwatch {
    /**
     * The value -1 marks a timestamp that is not yet set, and each timestamp can be set only once;
     * the elapsed values mean something only after both start and stop have run.
     */
    private long startTime = -1;
    private long stopTime = -1;

    public void start() {
        if (startTime != -1) {
            throw new IllegalStateException("Do not start Stopwatch twice!");
        }
        startTime = System.nanoTime();
    }

    public void stop() {
        if (startTime == -1) {
            throw new IllegalStateException("Start stopwatch first!");
        }
        if (stopTime != -1) {
            throw new IllegalArgumentException("Do not start Stopwatch twice!");
        }
        stopTime = System.nanoTime();
    }

    public long elapsedMilliseconds() {
        // Integer division truncates at each step: 2,500,000,000 ns gives 2500 ms, and
        // elapsedSeconds turns that into 2 s.
        return elapsedNanos() / 1000 / 1000;
    }

    public long elapsedSeconds() {
        return elapsedMilliseconds() / 1000;
    }

    public long elapsedNanos() {
        return stopTime - startTime;

    }


}
