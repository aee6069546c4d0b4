/*
 * Counts match time in minutes and seconds by reposting a tick on a main-thread Handler. start and
 * resume begin the ticks, and pause halts them while keeping the time. stop halts them and resets
 * the time to 0:00. adjustMin and adjustSec overwrite the time and notify the listener at once.
 */
package com.ixnezo.live.gui.helper;

import android.os.Handler;
import android.os.Looper;

import com.ixnezo.live.Constants;

/**
 * Ticks once a second on the main thread. The listener gets (minute, second) on every tick when
 * notifyEverySecond is set, else only when the minute changes.
 */
public class DisplayTimeUpdaterImpl implements DisplayTimeUpdater {
    private final boolean notifyEverySecond;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private UpdateTime listener;
    /**
     * Guards against a second chain of ticks: resume posts only when not running, and a tick that
     * fires after pause does nothing.
     */
    private boolean running;
    private int min;
    private int sec;

    public DisplayTimeUpdaterImpl(boolean notifyEverySecond) {
        this.notifyEverySecond = notifyEverySecond;
    }

    @Override
    public void setListener(UpdateTime listener) {
        this.listener = listener;
    }

    @Override
    public void start(MatchInfoProvider matchInfoProvider) {
        resume();
        notifyListener();
    }

    @Override
    public void stop() {
        pause();
        min = 0;
        sec = 0;
    }

    @Override
    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void resume() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, Constants.MATCH_TIME_UPDATE_FREQUENCY);
        }
    }

    @Override
    public void adjustMin(int min) {
        this.min = min;
        notifyListener();
    }

    @Override
    public void adjustSec(int sec) {
        this.sec = sec;
        notifyListener();
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public int getSec() {
        return sec;
    }

    private void tick() {
        if (!running) {
            return;
        }
        int oldMin = min;
        sec++;
        // A seconds value of 59 rolls over, so 3:59 becomes 4:00. A value of 60 or more set
        // through adjustSec, such as 75, also drops to 0 and advances the minute on the next tick.
        if (sec >= 60) {
            sec = 0;
            min++;
        }
        // Lifts minute 0 to 1, so the first tick after 0:00 gives 1:01. Since the minute changed,
        // that tick notifies even when notifyEverySecond is off.
        if (min == 0) {
            min = 1;
        }
        if (notifyEverySecond || min != oldMin) {
            notifyListener();
        }
        handler.postDelayed(tick, Constants.MATCH_TIME_UPDATE_FREQUENCY);
    }

    private void notifyListener() {
        if (listener != null) {
            // Runs on the main thread when called from a tick, but on the caller's thread when
            // called from start, adjustMin or adjustSec.
            listener.newTime(min, sec);
        }
    }
}
