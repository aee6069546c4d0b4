/*
 * Uploads video in two phases. addVideo posts the video's JSON to v3/upload/scene and returns a
 * ResponseVideo holding the server id and base URL. uploadVideo then posts multipart chunks to
 * v3/upload/video/<id>, and finishVideo sends an empty chunk that marks completion. The id from
 * addVideo must be passed to the later calls, and every request carries the current AuthService
 * value.
 */
package com.ixnezo.upload;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.tv.connector.http.HttpHelper;
import com.ixnezo.base.tv.connector.http.HttpWorker;
import com.ixnezo.base.tv.connector.http.HttpWorkerImpl;
import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.base.tv.q2e.ResponseVideo;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoUploadImpl implements VideoUpload {
    private final Logger log = LoggerFactory.getLogger(VideoUploadImpl.class);
    private final HttpWorker httpWorker;
    private final Gson gsonForUpload;
    private AuthService authService;

    public VideoUploadImpl(AuthService authService) {
        this.authService = authService;
        this.httpWorker = new HttpWorkerImpl();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("MMM d, yyyy HH:mm:ss a");
        gsonForUpload = gsonBuilder.create();
    }

    @Override
    public ResponseVideo addVideo(@NonNull String serverUrl, @NonNull TransportVideo video) {
        Map<String, String> data = new HashMap<>();
        data.put("data", gsonForUpload.toJson(video));

        Result result = httpWorker.post(HttpHelper.buildUrl(serverUrl, "v3", "upload", "scene"),
                new HashMap<>(), authService.getAuth(), data);
        if (result.getCode() == 200) {
            try {
                // Gson reads JSON numbers into an Object map as Double, so an id of 123 arrives as
                // 123.0. The toString, parseDouble and cast steps turn it back into 123L.
                Map<String, Object> map = gsonForUpload.fromJson(result.getValue(),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                ResponseVideo responseVideo = new ResponseVideo();
                responseVideo.setId((long) Double.parseDouble(map.get("id").toString()));
                // The stored URL is the server base URL passed in, not anything taken from the
                // response.
                responseVideo.setUrl(serverUrl);
                return responseVideo;
            } catch (Exception e) {
                log.error("Exception " + e.getMessage() + "json was: " + result.getValue(), e);
            }
        } else {
            log.error("Create scene on server failed with http-status code: {}, message: {}", result.getCode(), result.getValue());
        }
        // null marks any failure, whether a non-200 status or an unparseable body, so callers must
        // check for it.
        return null;
    }

    @Override
    public Result finishVideo(@NonNull String serverUrl, Long id, long offset, String UploadUrl) {
        // An empty byte array is the finish signal that uploadVideo recognizes; the offset is then
        // not sent.
        return uploadVideo(serverUrl, id, offset, "".getBytes(), UploadUrl);
    }

    @Override
    public Result uploadVideo(@NonNull String serverUrl, Long id, long offset, byte[] byteData, String UploadUrl) {
        Map<String, String> data = new HashMap<>();
        // An empty chunk sends only finish=1. Otherwise, for example, a 65536-byte chunk at offset
        // 1048576 sends offset=1048576 and length=65536.
        if (byteData.length == 0) {
            data.put("finish", "1");
        } else {
            data.put("offset", "" + offset);
            data.put("length", "" + byteData.length);
        }

        // The id becomes the last path segment through string concatenation, and the bytes travel
        // as the multipart payload together with the data fields.
        return httpWorker.postMultipartUrl(HttpHelper.buildUrl(serverUrl, "v3", "upload", "video", "" + id),
                httpWorker.mapAndByteArrayToMultipartEntity(data, byteData), authService.getAuth());
    }
}
