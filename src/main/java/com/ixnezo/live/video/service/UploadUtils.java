/*
 * Reads the upload offset from a server result whose body is a JSON object with string values.
 */
package com.ixnezo.live.video.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.tv.connector.http.Result;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadUtils {
    /**
     * Returns the "offset" field truncated to a long, e.g. "1024.7" gives 1024. Any failure,
     * including a missing field or malformed JSON, yields -2 when the result code is 404 and -1
     * otherwise.
     */
    public static long parseRequiredOffset(Result result) {
        Logger log = LoggerFactory.getLogger(UploadUtils.class);

        long offset;
        try {
            log.info("Parsing resval " + result.getValue());
            String json = result.getValue();
            Gson gson = new Gson();
            Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            offset = (long) Double.parseDouble(map.get("offset"));
            log.info("req offset " + offset);
        } catch (Exception e) {
            log.info("Parsing failed result " + result);
            if(result.getCode()==404){
                offset = -2;
            } else {
                offset = -1;
            }
        }
        return offset;
    }
}
