/*
 * Contract for registering a video with the server, sending its bytes in offset-addressed chunks,
 * and closing the upload. Each chunk and the finish call return the raw HTTP Result.
 */
package com.ixnezo.upload;

import android.support.annotation.NonNull;

import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.base.tv.q2e.ResponseVideo;

public interface VideoUpload {
    ResponseVideo addVideo(@NonNull String ixnezoURL, TransportVideo video);

    Result finishVideo(@NonNull String ixnezoURL, Long id, long offset, String UploadUrl);

    Result uploadVideo(@NonNull String ixnezoURL, Long id, long offset, byte[] byteData, String UploadUrl);
}
