/*
 * Android service that keeps uploading games in the background while it exists. onCreate injects
 * the upload facade and starts a supervisor thread, which runs doWork on a worker thread and
 * restarts it if it dies. onDestroy interrupts the supervisor, which in turn interrupts the
 * worker.
 */
package com.ixnezo.live.video.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.bl.ConnectionTester;
import com.ixnezo.upload.UploadFacade;
import com.ixnezo.util.Util;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadService extends Service {
    private static Logger log = LoggerFactory.getLogger(UploadService.class);

    @Inject
    UploadFacade mUploadFacade;

    private Thread supervisor;

    @Override
    public void onCreate() {
        IocUtil.getAppComponent().inject(this);
        supervisor = new Thread(new Supervisor(this::doWork), "supervisor.uploadService");
        supervisor.start();
    }

    @Override
    public void onDestroy() {
        supervisor.interrupt();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    final void doWork() {
        final Context ctx = getApplicationContext();
        // Runs until its thread is interrupted; each pass uploads only when a connection is
        // reported, then waits 5 s.
        while (!Thread.currentThread().isInterrupted()) {
            // Do a connection check. Don't upload when we are offline. Check every 5sec.
            if (ConnectionTester.isConnected(ctx)) {
                mUploadFacade.uploadGames();
            }
            Util.snooze(5000);
        }
    }

    private static final class Supervisor implements Runnable {
        private static final long CONTROL_LOOP_TIMEOUT = 10_000; // 10sec

        private final Runnable task;

        private Supervisor(final Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            Thread thread = null;
            int n = 0;
            // Checks the worker every 10 s and starts a new one, named uploadService-0,
            // uploadService-1 and so on, when none exists or it has died. A worker ended by an
            // uncaught exception is back within about 10 s.
            while (!Thread.currentThread().isInterrupted()) {
                if (thread != null) {
                    if (!thread.isAlive()) {
                        thread = null;
                        log.error("[" + Thread.currentThread().getName() + "] supervised thread died, restarting");
                    }
                }
                if (thread == null) {
                    thread = new Thread(task, "uploadService-" + n++);
                    thread.start();
                }
                try {
                    Thread.sleep(CONTROL_LOOP_TIMEOUT);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // Interrupting the current worker on exit ties the uploads' lifetime to the
            // supervisor's.
            if(thread != null) {
                thread.interrupt();
            }
        }
    }
}
