/*
 * Polls the device's connectivity on a background worker and reports a status to a callback at a
 * fixed interval. startUpdates sets the shared volatile flag and launches one UpdateTask on the
 * shared executor. The task sleeps, checks the active network, then publishes a status that
 * onProgressUpdate hands to the callback on the main thread. stopUpdates only clears the flag, so
 * a status may still arrive after the call.
 */
package com.ixnezo.live.gui.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.ixnezo.live.bl.TaskUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InternetIndicatorImpl implements InternetIndicator {
    Logger log = LoggerFactory.getLogger(InternetIndicatorImpl.class);
    /**
     * Written on the calling thread and read by the worker loop, so it must stay volatile; it also
     * stops startUpdates from launching a second loop while set.
     */
    private volatile boolean mUpdate = false;
    private long mUpdateInterval;

    private Context mActivity;

    private transient ConnectivityManager mConnectivityManager;

    private IndicatorCallback mCallback;
    private AsyncTask<Object, Status, Object> updateTask;

    public InternetIndicatorImpl(Context activity, IndicatorCallback callback, long updateInterval) {
        mActivity = activity;
        mUpdateInterval = updateInterval;
        // Looked up once here and read by hasInternet on each pass of the worker loop.
        mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        mCallback = callback;
        log.debug("CONSTRUCT mUpdateInterval " + mUpdateInterval);
    }


    @Override
    public void startUpdates() {
        log.debug("");
        if (!mUpdate) {
            mUpdate = true;

            updateTask = new UpdateTask();
            updateTask.executeOnExecutor(TaskUtils.CUSTOM_THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void stopUpdates() {
        // The task is not cancelled; the loop exits at its next flag check, after any sleep and
        // publish already under way.
        mUpdate = false;
        log.debug("");
    }

    private class UpdateTask extends AsyncTask<Object, Status, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // The sleep comes before the check, so the first status arrives only after one full
            // interval, e.g. about 5 s for an interval of 5000.
            while (mUpdate) {
                sleep(mUpdateInterval);


                if (hasInternet()) {
                    publishProgress(InternetIndicator.Status.internet_no_vids);
                } else {
                    publishProgress(InternetIndicator.Status.no_internet_no_vids);
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(InternetIndicator.Status... values) {
            // Each publishProgress passes exactly one status, so only the first element is read.
            mCallback.onIndicate(values[0]);
        }

        private void sleep(long mUpdateInterval) {
            try {
                Thread.sleep(mUpdateInterval);
            } catch (InterruptedException e) {
                // An interrupt is swallowed and the loop goes on to check and publish as usual.
                e.printStackTrace();
            }
        }
    }

    private boolean hasInternet() {
        NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives null; a network that is still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
