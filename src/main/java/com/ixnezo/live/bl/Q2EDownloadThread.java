/*
 * Background thread that loads the licence through the injected Connector and stores it when
 * valid. It then runs six master-data updates in a fixed order and reports the outcome on the
 * caller's UI thread. Without a TV entitlement nothing is synced and an error message is reported.
 * Each update runs only if every earlier one returned true, and syncFinished is called only when
 * all six succeed.
 */
package com.ixnezo.live.bl;

import android.app.Activity;

import at.lanmevo.openbase.plugin.serialize.OpenSerialize;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.FinishedCallback;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;

import java.io.File;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Q2EDownloadThread extends Thread {
    @Inject
    Connector connector;

    private FinishedCallback mCallback;
    private Activity mCaller;
    private Logger log = LoggerFactory.getLogger(Q2EDownloadThread.class);

    public Q2EDownloadThread(Activity caller, FinishedCallback callback) {
        // Injection happens in the constructor, so connector is set before start() runs run on the
        // new thread.
        IocUtil.getAppComponent().inject(this);
        this.mCallback = callback;
        this.mCaller = caller;
    }

    @Override
    public void run() {
        License l = connector.loadLicense();

        if(! l.hasTV()) {
            // The callback is posted to the caller's UI thread rather than invoked from this
            // worker thread.
            mCaller.runOnUiThread(() -> mCallback.finished(FinishedCallback.FinishedCode.ERROR, mCaller.getString(R.string.sync_not_possible)));
        }
        else {
            createLic(l);
            long start;

            boolean ok = true;
            try {
                start = System.currentTimeMillis();
                ok = connector.updateLigas();
                // Integer division: any step shorter than one second logs as 0sec.
                log.info("updateLigas took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                start = System.currentTimeMillis();
                // ok && ... short-circuits. If updateClubs returns false, updateTeamTypes through
                // updateCompetitionTypes are not called, although their timing lines still log.
                ok = ok && connector.updateClubs();
                log.info("updateClubs took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                start = System.currentTimeMillis();
                ok = ok && connector.updateTeamTypes();
                log.info("updateTeamTypes took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                start = System.currentTimeMillis();
                ok = ok && connector.updateCompetitionTeams();
                log.info("updateCompetitionTeams took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                start = System.currentTimeMillis();
                ok = ok && connector.updateTeams();
                log.info("updateTeams took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                start = System.currentTimeMillis();
                ok = ok && connector.updateCompetitionTypes();
                log.info("updateCompetitionTypes took " + (System.currentTimeMillis() - start) / 1000 + "sec");

                if (ok) {
                    connector.syncFinished();
                }
            }
            catch (Exception ex) {
                // Any exception from an update or from syncFinished counts as a failed sync.
                log.error("Exception " + ex.getMessage(), ex);
                ok = false;
            }

            // Copied into a final local so the lambda can capture it.
            final boolean finalOk = ok;
            mCaller.runOnUiThread(() -> {
                mCallback.finished(finalOk
                                ? FinishedCallback.FinishedCode.SUCCESS
                                : FinishedCallback.FinishedCode.ERROR,
                        finalOk
                            ? mCaller.getString(R.string.update_success_message)
                            : mCaller.getString(R.string.update_failed_message));
            });
        }
    }

    /**
     * Writes license.dat in the internal ixnezo/vicam folder, serialized with OpenSerialize, only
     * when the licence is valid for this device. An invalid licence leaves any existing file as it
     * is.
     */
    private void createLic(License l) {
        log.debug("lic valid " + l.isValid());

        if(l.isValid()) {
            String s = OpenSerialize.serialize(l);
            FileIO.writeFile(new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/"),
                    "license.dat"), s);
        }
    }


}
