/*
 * Runs a supplier repeatedly off the main thread, passes each result to a callback, and waits a
 * fixed interval between runs. Each run is a Task on the shared executor. After fn returns, the
 * Task schedules loop with its chain number, and loop launches the next Task only while active and
 * that number is still current. startUpdates advances the chain, so a restart leaves the older
 * chain to die at its next step and only one chain keeps running.
 */
package com.ixnezo.live.gui.helper;

import android.os.AsyncTask;

import com.annimon.stream.function.Supplier;
import com.ixnezo.live.bl.TaskUtils;
import com.ixnezo.util.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateTaskImpl<T> implements UpdateTask<T> {
    private static Logger log = LoggerFactory.getLogger(UpdateTaskImpl.class);

    private final Callback<T> cb;
    private final Supplier<T> fn;
    private final long interval;
    private transient boolean active = false;
    /** Each start begins a new chain; a chain of an earlier start ends at its next step. */
    private volatile int chain = 0;

    public UpdateTaskImpl(Callback<T> cb, Supplier<T> fn, long interval) {
        this.cb = cb;
        this.fn = fn;
        this.interval = interval;
    }

    @Override
    public void startUpdates() {
        active = true;
        // Incrementing first makes this start's number the current one before the first Task is
        // launched.
        loop(++chain);
    }

    @Override
    public void stopUpdates() {
        active = false;
    }


    private void loop(int c) {
        if (active && c == chain) {
            new Task(c).executeOnExecutor(TaskUtils.CUSTOM_THREAD_POOL_EXECUTOR);
        }
    }

    class Task extends AsyncTask<Void, Void, T> {
        private final int c;

        private Task(int c) {
            this.c = c;
        }

        @Override
        protected T doInBackground(Void... v) {
            T res = fn.get();
            // Once stopped, no further run is scheduled, but this run's result is still delivered.
            if (active) {
                Util.postDelayed(() -> loop(c), interval);
            }
            return res;
        }

        @Override
        protected void onPostExecute(T res) {
            cb.onUpdate(res);
        }
    }
}
