/*
 * Service that takes an exception from an intent's "ex" extra and prints its message to standard
 * output and error. It prints a severe notice instead when no exception can be read. Dependencies
 * are injected on each start, before the intent is queued for onHandleIntent.
 */
package com.ixnezo.logs;

import android.app.IntentService;
import android.content.Intent;

import com.ixnezo.ioc.helper.IocUtil;

public class UncaughtExceptionService extends IntentService {
  private static final String TAG = UncaughtExceptionService.class.getSimpleName() + ".";

  public UncaughtExceptionService() {
    super(UncaughtExceptionService.class.getSimpleName());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // dagger inject codebase
    IocUtil.getAppComponent().inject(this);

    super.onStartCommand(intent, flags, startId);
    // START_STICKY lets the system restart the service after it is killed, with a null intent that
    // onHandleIntent skips.
    return START_STICKY;
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    System.out.println("onHandleIntent()");

    if (intent != null && intent.hasExtra("ex")) {
      Exception e = null;
      try {
        e = (Exception) intent.getExtras().get("ex");
        if (e != null) {
          System.out.println(TAG + "onHandleIntent() ex " + e.getMessage());
        }
      } catch (ClassCastException eClass) {
        System.err.println(TAG + "onHandleIntent() e " + eClass.getMessage());
      }

      if (e != null) {
        System.err.println("Uncaught Global Exception:" + e.getMessage() + " " + e);
      } else {
        System.err.println(TAG + "onHandleIntent() SEVERE: ex == null!");
      }
    }
  }
}
