/*
 * Contract for starting and stopping repeated updates whose results reach a Callback.
 */
package com.ixnezo.live.gui.helper;

public interface UpdateTask<T> {
    interface Callback<T> {
        void onUpdate(T o);
    }

    void startUpdates();
    void stopUpdates();
}
