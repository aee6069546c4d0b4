/*
 * Estimates upload bandwidth by POSTing a fixed string body to the configured server and timing
 * the blocking call. A Retrofit client is built fresh for every measurement from the current
 * server URL, and with no URL set the result is empty. The speed is computed in Mbit/s from the
 * length of the JSON-encoded body and the elapsed wall-clock time.
 */
package com.ixnezo.live.bl;

import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.ixnezo.live.settings.SettingsService;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UploadSpeedTestImpl implements UploadSpeedTest {

    private static final int NUM_BYTES = 5 * 1024;

    private final Logger log;

    private final SettingsService settingsService;

    private final String testData;


    @Inject
    public UploadSpeedTestImpl(@NonNull SettingsService settingsService){
        this.log = LoggerFactory.getLogger(UploadSpeedTestImpl.class);
        this.settingsService = settingsService;

        byte[] data = new byte[NUM_BYTES];
        testData = new String(data);
    }

    private synchronized Optional<PostRequestUploadSpeedTest> getOrCreateSpeedTest() {

        Optional<PostRequestUploadSpeedTest> postRequestUploadSpeedTests;
        String serverUrl = settingsService.loadSettings().getServerUrl();

        if(serverUrl != null && !(serverUrl.isEmpty())) {
            // Retrofit requires a base URL that ends in "/", so one is appended when it is
            // missing.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(settingsService.loadSettings().getServerUrl().endsWith("/") ?
                            settingsService.loadSettings().getServerUrl() :
                            settingsService.loadSettings().getServerUrl() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            PostRequestUploadSpeedTest speedTest = retrofit.create(PostRequestUploadSpeedTest.class);
            postRequestUploadSpeedTests = Optional.of(speedTest);
        } else {
            postRequestUploadSpeedTests = Optional.empty();
        }

        return postRequestUploadSpeedTests;
    }

    @NonNull
    @Override
    public Optional<UploadSpeed> findUploadSpeed() {
        // Optional.map wraps a null result as empty, so an IOException makes the whole result
        // empty.
        return getOrCreateSpeedTest().map(speedTest -> {

            Call<Void> call = speedTest.sendData(testData);

            UploadSpeed speed = null;
            long start = System.currentTimeMillis();

            try {
                call.execute();
            }
            catch(IOException e) {
                return speed;
            }
            /*
             * end is not considered to be exact!
             * The data might be copied to a firmware buffer and transmitted
             * asynchronously.
             */
            long end = System.currentTimeMillis();

            // Uses the length of the JSON body that is sent, not NUM_BYTES.
            final float mbit = calculateMbitPerSecond(end - start, new Gson().toJson(testData).getBytes().length) ;
            speed = new UploadSpeed(mbit, UploadUnit.MBitPerSec);
            return speed;
        });
    }

    private float calculateMbitPerSecond(long durationMs, int numBytes) {
        // Example: 30722 bytes in 500 ms is 30722/1048576*8 ≈ 0.234 Mbit, which divided by 0.5 s
        // gives about 0.47 Mbit/s. A 0 ms duration divides by zero and yields Infinity.
        final float durationSec = durationMs/1000f;
        final float MBit = (numBytes/1024f/1024f)*8;

        return MBit/durationSec;
    }

    interface PostRequestUploadSpeedTest {
    
        @POST("v3/foooo")
        Call<Void> sendData(@Body String s);
    }
}
