/*
 * Implements HttpWorker with two transports: get and post go through one shared OkHttpClient whose
 * timeouts are fixed at construction, while loadImage and postMultipartUrl open their own
 * HttpURLConnection and ignore that timeout. URLs get literal placeholder replacement before use.
 * Requests are decorated through a header-setter callback with a Host header and app and device
 * status headers, which include the instance's optional last-sync time. Network failures become
 * special Result codes rather than exceptions: 0 for get and post, negative codes for multipart
 * uploads. loadImage returns an empty Optional instead.
 */
package com.ixnezo.base.tv.connector.http;

import android.os.Build;
import android.support.annotation.Nullable;

import at.lanmevo.openbase.security.Base64Coder;

import com.annimon.stream.function.BiConsumer;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.util.FileIO;
import com.ixnezo.utils.ImageUtils;
import com.ixnezo.vicam.BuildConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpWorkerImpl implements HttpWorker {
    private static Logger log = LoggerFactory.getLogger(HttpWorkerImpl.class);

    /**
     * Used by get and post only; the HttpURLConnection-based methods never touch it, so the
     * constructor timeout does not apply to them.
     */
    private final OkHttpClient client;
    /**
     * Read only to fill the last-sync header; null is sent as "0".
     */
    private final @Nullable
    Date lastSynced;

    public HttpWorkerImpl() {
        // No last-sync time and timeout 0, which selects the default OkHttp client.
        this(null);
    }

    public HttpWorkerImpl(@Nullable Date lastSynced) {
        this(lastSynced, 0);
    }

    public HttpWorkerImpl(@Nullable Date lastSynced, int timeoutMs) {
        this.lastSynced = lastSynced;
        // A positive timeout sets the same limit for connecting, reading and writing; 0 or a
        // negative value keeps OkHttp's default client settings.
        if (timeoutMs > 0) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            client = new OkHttpClient();
        }
    }

    @Override
    public Result get(String url, Map<String, String> replacements, Optional<String> pcidAuth) {

        Result result = null;
        // Placeholders are replaced before the URL is parsed and before the Host header is
        // derived, so both see the final URL.
        String replacedUrl = replaceUrlParams(url, replacements);
        Request.Builder rb = new Request.Builder().url(replacedUrl);
        // Basic auth uses pcidAuth as the user name and a fixed password text, joined by a colon
        // and encoded with Base64Coder.
        if (pcidAuth.isPresent()) {
            String authStringEnc = Base64Coder.encodeString(pcidAuth.getValue() + ":ignorePassword");
            rb.header("Authorization", "Basic " + authStringEnc);
        }
        // header() replaces any earlier Host value, whereas post uses addHeader(), which appends.
        decorateHeaderWithHost(rb::header, replacedUrl);
        decorateRequestWithStatusHeaders(rb::addHeader);

        try {
            // OkHttp does not throw for HTTP error statuses, so a 404 or 500 comes back as a
            // normal Result carrying that code and the body text.
            Response response = client.newCall(rb.build()).execute();
            ResponseBody body = response.body();
            result = new Result(response.code());
            // string() reads the whole body into memory; a missing body gives a null value.
            result.setValue(body != null ? body.string() : null);
            return result;
        } catch (UnknownHostException | SocketTimeoutException e) {
            // ignore no net message
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // return 0 on error
        result = new Result(0);
        // Code 0 marks a call that produced no HTTP response. Missing network and timeouts reach
        // it silently, while other exceptions are logged first.
        return result;
    }

    @Override
    public Result post(String url, Map<String, String> replacements, Optional<String> pcidAuth, Map<String, String> postData) {
        Result result = null;
        String replacedUrl = replaceUrlParams(url, replacements);
        Request.Builder rb = new Request.Builder().url(replacedUrl);
        if (pcidAuth.isPresent()) {
            String authStringEnc = Base64Coder.encodeString(pcidAuth.getValue() + ":ignorePassword");
            rb.header("Authorization", "Basic " + authStringEnc);
        }
        decorateHeaderWithHost(rb::addHeader, replacedUrl);
        decorateRequestWithStatusHeaders(rb::addHeader);

        // Each map entry becomes one URL-encoded form field; an empty map still sends a POST with
        // an empty form body.
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> e : postData.entrySet()) {
            formBody.add(e.getKey(), e.getValue());
        }
        try {
            // rb.post() switches the method to POST with the form body; error statuses and the
            // 0-on-failure rule behave as in get.
            Response response = client.newCall(rb.post(formBody.build()).build()).execute();
            ResponseBody body = response.body();
            result = new Result(response.code());
            result.setValue(body != null ? body.string() : null);
            return result;
        } catch (UnknownHostException | SocketTimeoutException e) {
            // ignore no net message
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // return 0 on error
        result = new Result(0);
        return result;
    }

    @Override
    public Optional<Image> loadImage(String url) {
        // Stays empty unless download and decoding both finish without an exception, so callers
        // test presence rather than catch errors.
        Optional<Image> result = new Optional<>();
        HttpURLConnection httpcon = null;
        try {
            URL urlObj = new URL(url);
            //noinspection CastToConcreteClass
            httpcon = (HttpURLConnection) urlObj.openConnection();
            httpcon.setRequestMethod("GET");
            // Unlike get and post, no Authorization header is sent here.
            decorateHeaderWithHost(httpcon::addRequestProperty, url);
            decorateRequestWithStatusHeaders(httpcon::addRequestProperty);
            // HttpURLConnection throws an IOException here for error statuses such as 404, which
            // leaves the result empty.
            InputStream inpStream = httpcon.getInputStream();

            // The whole response is buffered before decoding; 2048 only sizes the first
            // allocation, and the stream grows as needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] byteChunk = new byte[4096];
            int n;

            // read() returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // does not return 0 before that.
            while ((n = inpStream.read(byteChunk)) > 0) {
                bos.write(byteChunk, 0, n);
            }

            Image img = new Image();
            img.setBitmap(ImageUtils.decodePNGBytes(bos.toByteArray()));
            // The source URL is kept as the image name.
            img.setName(url);
            result.setValue(img);

        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.getMessage(), e);
        } finally {
            // Disconnecting in finally releases the connection on success and failure alike.
            if (httpcon != null) {
                try {
                    httpcon.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public Result postMultipartUrl(String urlStr, MultipartEntity reqEntity, Optional<String> pcidAuth) {
        Result result = null;
        HttpURLConnection connection = null;
        DataOutputStream outputStream;
        InputStream decoratedInputStream;
        BufferedReader in;

        String oneLine = "";
        String readLine;

        try {
            URL url = new URL(urlStr);
            //noinspection CastToConcreteClass
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // The content type comes from the entity, so its multipart boundary matches the body
            // written below.
            connection.setRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
            connection.setRequestProperty("Content-Length", "" + reqEntity.getContentLength());
            connection.setRequestProperty("Content-Language", "de_AT");
            // Host and status headers are only added when pcidAuth is present; without it the
            // request carries just the type, length and language headers set above.
            if (pcidAuth.isPresent()) {
                String authStringEnc = Base64Coder.encodeString(pcidAuth.getValue() + ":ignorePassword");
                connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
                decorateHeaderWithHost(connection::addRequestProperty, urlStr);
                decorateRequestWithStatusHeaders(connection::addRequestProperty);
            }
            connection.setUseCaches(false);
            // setDoOutput(true) must be set before getOutputStream(), otherwise the body cannot be
            // written.
            connection.setDoOutput(true);
            connection.setDoInput(true);

            outputStream = new DataOutputStream(connection.getOutputStream());
            // Closing the stream completes the request body before the response is read.
            reqEntity.writeTo(outputStream);
            outputStream.flush();
            outputStream.close();
            decoratedInputStream = connection.getInputStream();
            in = new BufferedReader(new InputStreamReader(decoratedInputStream));
            // Lines are joined without separators, so a two-line reply "a" and "b" becomes "ab".
            while ((readLine = in.readLine()) != null) {
                oneLine = oneLine + readLine;
            }
            in.close();
            // The status here is below 400, because getInputStream() throws for error statuses and
            // control moves to the catch block.
            result = new Result(connection.getResponseCode());
            result.setValue(oneLine);
        } catch (IOException e) {
            // A non-null connection means the URL was parsed and opened, so an HTTP error response
            // may be readable from the error stream.
            if (connection != null) {
                try {
                    oneLine = "";
                    // getErrorStream() returns null when there is no error body, and the
                    // InputStreamReader constructor then throws the NullPointerException that maps
                    // to -2.
                    decoratedInputStream = connection.getErrorStream();
                    in = new BufferedReader(new InputStreamReader(decoratedInputStream));
                    while ((readLine = in.readLine()) != null) {
                        oneLine = oneLine + readLine;
                    }
                    System.out.println("ERROR: " + oneLine);
                    // The server's own status code and error body are returned, so callers see,
                    // for example, 500 together with its message.
                    result = new Result(connection.getResponseCode());
                    result.setValue(oneLine);
                } catch (IOException e1) {
                    // Negative codes mark local failures that cannot collide with HTTP statuses:
                    // -1 error body unreadable, -2 no error stream, -3 no connection.
                    result = new Result(-1);
                    result.setValue("IOException");
                } catch (NullPointerException e1) {
                    result = new Result(-2);
                    result.setValue("NullPointerException");
                }
            } else {
                // Reached when the URL is malformed or openConnection() fails, since connection is
                // still null then; for example urlStr "not a url" gives -3.
                result = new Result(-3);
                result.setValue("Connection is null");
            }
        } finally {
            if (connection != null) {
                try { //close the connection in any case
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e.getMessage(), e);
                }
            }
        }
        return result;
    }

    @Override
    public MultipartEntity mapAndByteArrayToMultipartEntity(Map<String, String> post,
                                                            byte[] selectedImageAsByte) {

        MultipartEntity reqEntity = new MultipartEntity();

        // Each entry becomes a text part named by its key; an entry whose value cannot be encoded
        // is logged and left out, and the rest are still added.
        for (Map.Entry<String, String> item : post.entrySet()) {
            try {
                reqEntity.addPart(item.getKey(), new StringBody(item.getValue()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                log.error(e.getMessage(), e);
            }
        }
        // The array must not be null, since its length is read directly; an empty array yields
        // text parts only. The image part is named "file" and sent with file name "file".
        if (selectedImageAsByte.length > 0) {
            reqEntity.addPart("file", new ByteArrayBody(selectedImageAsByte, "file"));
        }
        return reqEntity;
    }

    private String replaceUrlParams(String url, Map<String, String> replacements) {
        if (replacements != null) {
            for (Map.Entry<String, String> e : replacements.entrySet()) {
                url = url.replace(e.getKey(), e.getValue());
            }
        }
        return url;
    }

    private void decorateHeaderWithHost(BiConsumer<String, String> setter, String url) {
        try {
            URL urlObj = new URL(url);
            int port = urlObj.getPort();
            setter.accept("Host", port == -1 ? urlObj.getHost() : urlObj.getHost() + ":" + port);
        } catch (MalformedURLException e) {
            // ignore
        }
    }

    // sends app and device status info as request headers
    private void decorateRequestWithStatusHeaders(BiConsumer<String, String> setter) {
        // Each call hands one name and value to the caller's setter, which decides whether headers
        // are appended or replaced.
        setter.accept("app-version", BuildConfig.VERSION_NAME);
        setter.accept("app-flavor", BuildConfig.FLAVOR);
        setter.accept("android-version", Build.VERSION.RELEASE);
        setter.accept("device-model", Build.MODEL);
        setter.accept("device-manufacturer", Build.MANUFACTURER);
        // Sends lastSynced as milliseconds since the epoch, or "0" when none was given.
        setter.accept("last-sync", lastSynced == null ? "0" : "" + lastSynced.getTime());
        // Evaluated on every request, so the value reflects the free space at send time.
        setter.accept("free-space", "" + FileIO.getExternalStorageDirectory().getFreeSpace());
    }
}
