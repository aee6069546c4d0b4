/*
 * Declares the HTTP operations of the connector: GET and form POST with URL placeholder
 * replacement and optional auth, multipart upload, building a multipart body from text fields and
 * image bytes, and image download.
 */
package com.ixnezo.base.tv.connector.http;

import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.entities.Image;

import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public interface HttpWorker {
    Result post(String url, Map<String, String> replacements, Optional<String> pcidAuth, Map<String, String> postData);

    Result get(String url, Map<String, String> replacements, Optional<String> pcidAuth);

    Result postMultipartUrl(String urlStr, MultipartEntity reqEntity, Optional<String> pcidAuth);

    MultipartEntity mapAndByteArrayToMultipartEntity(Map<String, String> post,
                                                     byte[] selectedImageAsByte);

    Optional<Image> loadImage(String url);
}
