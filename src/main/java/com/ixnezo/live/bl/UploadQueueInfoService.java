/*
 * Lists videos queued for upload, optionally capped at maxItems.
 */
package com.ixnezo.live.bl;

import com.ixnezo.live.ExtendedVideo;

import java.util.List;

public interface UploadQueueInfoService {

    List<ExtendedVideo> getUploadQueue();

    List<ExtendedVideo> getUploadQueue(int maxItems);
}
