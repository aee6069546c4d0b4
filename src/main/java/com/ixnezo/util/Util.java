package com.ixnezo.util;

import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers. post and postDelayed run their work on one background thread, not on the UI
 * thread: work that touches views must hand itself to runOnUiThread.
 */
public class Util {
    private static final ScheduledExecutorService BACKGROUND = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "util.post");
        t.setDaemon(true);
        return t;
    });

    /**
     * Sleeps for the given time. An interrupt ends the sleep early and stays set on the thread, so
     * loops that test isInterrupted() stop.
     */
    public static void snooze(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void post(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        BACKGROUND.schedule(r, delayMs, TimeUnit.MILLISECONDS);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
