/*
 * Callback that UploadFileObserver invokes with the path of each created upload entry.
 */
package com.ixnezo.live.video.uploadfiles;

public interface FileInfoCallback {
  void newFile(String name);
}
