/*
 * Sends games to the server as JSON inside a form field named data, posted to v3/upload/game with
 * the current authorization value. addGame and editGame build identical requests and differ only
 * in how they read the response. addGame extracts an id from a JSON object, while editGame only
 * reports whether the status was 200.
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
import com.ixnezo.base.tv.entities.TransportGame;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameUploadImpl implements GameUpload {
    private final Logger log = LoggerFactory.getLogger(GameUploadImpl.class);
    private final HttpWorker httpWorker;
    private final Gson gsonForUpload;
    private AuthService authService;

    public GameUploadImpl(final AuthService authService) {
        this.authService = authService;
        this.httpWorker = new HttpWorkerImpl();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Same date pattern as the event and video uploaders, so dates in the TransportGame
        // serialize in one layout.
        gsonBuilder.setDateFormat("MMM d, yyyy HH:mm:ss a");
        gsonForUpload = gsonBuilder.create();
    }

    @Override
    public long addGame(@NonNull final String ixnezoUrl, final TransportGame game) {
        Map<String, String> data = new HashMap<>();
        data.put("data", gsonForUpload.toJson(game));
        Result result = httpWorker.post(HttpHelper.buildUrl(ixnezoUrl, "v3", "upload", "game"),
                new HashMap<>(), authService.getAuth(), data);
        // Non-200 responses skip parsing and fall through to the -1 result.
        if (result.getCode() == 200) {
            try {
                // A body of {"id":"17"} yields 17. A missing id key makes parseLong throw on null;
                // that is logged and also ends in -1.
                Map<String, String> theResult = gsonForUpload.fromJson(result.getValue(),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                // the server returns the id as a string
                return Long.parseLong(theResult.get("id"));
            } catch (Exception e) {
                log.warn("Exception " + e.getMessage(), e);
            }
        }
        // -1 is the only failure signal, since no exception leaves this method; callers must check
        // for it.
        return -1L;
    }

    @Override
    public boolean editGame(@NonNull final String ixnezoURL, final TransportGame game) {
        Map<String, String> data = new HashMap<>();
        data.put("data", gsonForUpload.toJson(game));

        // Same endpoint and payload shape as addGame.
        Result res = httpWorker.post(HttpHelper.buildUrl(ixnezoURL, "v3", "upload", "game"), new HashMap<String, String>(), authService.getAuth(), data);

        // The response body is ignored; any status other than 200, including other 2xx codes,
        // counts as failure.
        return res.getCode() == 200;
    }
}
