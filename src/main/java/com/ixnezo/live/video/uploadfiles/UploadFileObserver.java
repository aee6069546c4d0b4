/*
 * Watches an upload folder under the device's external storage directory and hands the path from
 * each CREATE event to every registered FileInfoCallback. One lazily built instance is shared: the
 * first getInstance call creates it and starts watching. The callback list has its own lock, held
 * both while callbacks are added or removed and while onEvent notifies them.
 */
package com.ixnezo.live.video.uploadfiles;

import android.os.FileObserver;

import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.Constants;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Singleton to obtain uploaded file information. */
@Deprecated
public class UploadFileObserver extends FileObserver {

  /**
   * Guards only the creation of mObserver; the callback list is guarded by mLockCallback.
   */
  private static final Object mLock = new Object();
  private static final Object mLockCallback = new Object();
  private static UploadFileObserver mObserver;
  private List<FileInfoCallback> mCallbacks;
  Logger log = LoggerFactory.getLogger(UploadFileObserver.class);

  private UploadFileObserver(String path) {
    super(path);
    mCallbacks = new ArrayList<>(10);
    log.info("CONSTRUCT init with path: " + path);
  }

  public static UploadFileObserver getInstance() {
    synchronized (mLock) {
      if (mObserver == null) {
        mObserver =
            new UploadFileObserver(
                DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER);
        // Watching starts once, inside the lock, so concurrent first calls cannot start two
        // observers.
        mObserver.startWatching();
      }

      return mObserver;
    }
  }

  @Override
  public void onEvent(int event, String path) {
    switch (event) {
      case FileObserver.CREATE:
        log.info(event + " Path: " + path);

        // Runs on FileObserver's event thread with a path relative to the watched folder; add and
        // remove calls block until all callbacks have returned.
        synchronized (mLockCallback) {
          for (int i = 0; i < mCallbacks.size(); i++) {
            mCallbacks.get(i).newFile(path);
          }
        }

        break;
    }
  }

  public void addCallback(FileInfoCallback callback) {
    synchronized (mLockCallback) {
      mCallbacks.add(callback);
    }
  }

  public void removeCallback(FileInfoCallback callback) {
    synchronized (mLockCallback) {
      mCallbacks.remove(callback);
    }
  }
}
