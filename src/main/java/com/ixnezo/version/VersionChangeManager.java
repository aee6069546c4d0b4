/*
 * Runs pending migration steps on a background AsyncTask. It reads the last handled version from
 * storage and runs each action with a higher key in ascending order, stopping at the first
 * failure. It then stores the highest version that succeeded and reports the overall outcome to
 * the listener in onPostExecute. Subclasses supply the map from version number to action.
 */
package com.ixnezo.version;

import android.os.AsyncTask;

import java.util.Map;
import java.util.SortedMap;

public abstract class VersionChangeManager {

    private final VersionStorage storage;

    public VersionChangeManager(VersionStorage storage) {
        this.storage = storage;
    }

    public void performUpdates(final VersionMigrationFinishedListener listener) {

        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                int handledVersion = storage.getHandledVersion();

                int highestSuccessVersion = handledVersion;

                boolean success = true;


                // tailMap(handledVersion + 1) keeps only versions above the stored one: a stored 3
                // leaves keys 4 and up, and a stored -1 leaves every key from 0.
                SortedMap<Integer, VersionChangeAction> actions = getVersionActions().tailMap(handledVersion + 1);
                for (Map.Entry<Integer, VersionChangeAction> actionEntry : actions.entrySet()) {
                    VersionChangeAction.Result result = actionEntry.getValue().PerformAction();

                    // Breaking here keeps later actions from running after an earlier one failed.
                    // For example, with actions 4, 5 and 6 and a failure at 5, version 4 is
                    // stored, false is returned, and 5 is tried again on the next run.
                    if(result == VersionChangeAction.Result.Failure){
                        success = false;
                        break;
                    } else {
                        highestSuccessVersion = actionEntry.getKey();
                    }
                }

                // Nothing is written when no action succeeded, so the stored value stays
                // unchanged.
                if (highestSuccessVersion > handledVersion) {
                    // store highest handled version number.
                    storage.storeHighestSuccessVersion(highestSuccessVersion);
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                listener.finished(success);
            }
        };

        task.execute();
    }

    /**
     * Keys are version numbers, and the map's key order is the order in which actions run.
     */
    protected abstract SortedMap<Integer, VersionChangeAction> getVersionActions();

}
