/*
 * Records camera video into a new timestamped MP4 file on each run by driving an Android
 * MediaRecorder through its configure, prepare, start, stop and release steps. start builds a
 * Video, configures the recorder from the current CameraConfiguration, and begins recording;
 * settings and constants fill in any value the configuration lacks, and a runtime failure gets one
 * retry. stop ends the run, fills in the duration and hands the file to the ExportService. Every
 * step reads and updates recordingState to decide what to do. The camera manager and preview
 * passed to start are kept for later steps and for recovery when the media server dies.
 */
package com.ixnezo.live.impl;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.Video;
import com.ixnezo.live.cameraconfiguration.CameraConfiguration;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.gui.CameraPreview;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class representing a media recorder that can be stopped and restarted again. <br/>
 * Each time the recorder is run, a new file will be created on disk.
 */
public class StopableMediaRecorder extends BaseStopableMediaRecorder
        implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    private final Logger log = LoggerFactory.getLogger(StopableMediaRecorder.class);

    /**
     * Enum representing all available recording states.
     * The current state of the recorder is kept in {@link #recordingState}.
     */
    public enum RecordingState {
        INITIAL, //aka idle or reset
        INITIALIZED,
        CONFIGURED,
        PREPARED,
        RECORDING,
        /**
         * Set only in passing inside releaseMediaRecorder, where the same branch replaces it with
         * INITIAL a few lines later.
         */
        RELEASED
    }

    /**
     * Divisor for the second element of the configured frame-rate pair; for example, 30000 / 1000
     * gives 30, and integer division turns 29970 into 29.
     */
    private static final int PREVIEW_FPS_FACTOR = 1000;

    private static final long serialVersionUID = 1L;

    /**
     * Tracks the recorder's lifecycle as this class has driven it; the MediaRecorder itself is
     * never queried, so every call on mRecorder must be matched by an update here.
     */
    private RecordingState recordingState = RecordingState.INITIAL;

    /**
     * Set by prepare on each start and null until the first start, which is why every log call
     * checks it before reading its state.
     */
    private transient CameraManager cameraManager = null;

    private transient CameraPreview mPreview = null;

    /**
     * Replaced by a new Video on each prepare; stop fills in its duration and returns this same
     * object.
     */
    private Video mCurrentVideo = null;

    private final ExportService exportService;
    private final SettingsService settingsService;
    /**
     * May be null; prepareMediaRecorder then skips frame rate, bitrates and orientation and uses
     * the constant video size. onConfigure can replace it.
     */
    private CameraConfiguration cameraConfiguration;

    /**
     * Becomes null after resetMediaRecorder stops a running recording; prepareMediaRecorder
     * assigns a new instance before any further use.
     */
    private MediaRecorder mRecorder;

    public StopableMediaRecorder(SettingsService settingsService,
                                 ExportService exportService) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );

        this.exportService = exportService;
        this.settingsService = settingsService;

        // The video folder is created up front so the default output directory exists before the
        // first recording.
        String dir = DeviceManager.getDevice().getExternalStorageDir()+Constants.ROOT_LOCATION + Constants.VID_SUB_FOLDER;
        log.debug("CONSTRUCT dir "+dir);
        FileIO.ensureDirectory(dir);

        cameraConfiguration =  DeviceManager.getDevice().getBasicCameraConfiguration();

        // This first instance stays idle in INITIAL and is released by the first
        // prepareMediaRecorder, which then creates its own.
        mRecorder = new MediaRecorder();
        mRecorder.setOnErrorListener(StopableMediaRecorder.this);
        mRecorder.setOnInfoListener(StopableMediaRecorder.this);
        log.trace("end: Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    @Override
    public Video getCurrentVideo() {
        return mCurrentVideo;
    }

    /**
     * Sets up a new run: a Video with a fresh timestamped path, the given camera and preview, and
     * a configured recorder. Those two references must be stored before prepareMediaRecorder runs,
     * because its state checks read the fields, not the arguments.
     */
    private void prepare(CameraManager camManager, CameraPreview preview, String videoSourcePath) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        mCurrentVideo = new Video();
        mCurrentVideo.setPath(getNewPath(videoSourcePath));
        this.cameraManager = camManager;
        this.mPreview = preview;

        prepareMediaRecorder(mCurrentVideo.getPath());
        log.trace("end: Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    @Override
    public void start(long startTime, CameraManager camManager, CameraPreview preview, String videoSourcePath) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // false allows one retry inside doStart.
        doStart(false, startTime, camManager, preview, videoSourcePath);
        log.trace("end: Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    /**
     * Prepares and starts one run, catching any RuntimeException from preparing or starting. On
     * failure the recorder is released back to INITIAL and, on the first attempt only, the whole
     * sequence runs again with dontRetry set, so there are at most two attempts. A second failure
     * is only logged; the caller gets no exception and recordingState stays non-RECORDING.
     */
    private void doStart(boolean dontRetry, long startTime, CameraManager camManager, CameraPreview preview, String videoSourcePath) {
        try {
            prepare(camManager, preview, videoSourcePath);
            // The caller's start time is kept as is; stop subtracts it from
            // System.currentTimeMillis, so it must be epoch milliseconds.
            mCurrentVideo.setStartTime(startTime);
            startRecording();
        } catch (RuntimeException e) {
            // IllegalStateException when preparing & stopping - discard
            // RuntimeException when starting
            log.error("Preparation failed: Camera State: {}, PreviewState: {}, RecordingState: {}; expected after preparation: camera:opened, preview:started, recorder:prepared", (cameraManager == null ? "camManager=null" : cameraManager.getState()), (mPreview == null ? "preview=null" : mPreview.getPreviewState()), recordingState);
            log.error("Preparation failed: " + e.getMessage(), e);
            // Returns the recorder to INITIAL with a new instance, so the retry's
            // prepareMediaRecorder passes its state check.
            releaseMediaRecorder();

            // retry once
            if (!dontRetry) {
                doStart(true, startTime, camManager, preview, videoSourcePath);
            }
        }
    }

    @Nullable
    @Override
    public Video stop(boolean shouldReleaseMediaRecorder) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // Anything short of RECORDING, including a start whose preparation was skipped or failed,
        // returns null and exports nothing.
        if (recordingState != RecordingState.RECORDING) {
            log.info("recorder not running! SKIP!");
            log.trace("end(1): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState
            );
            return null;
        }

        // Releasing replaces the instance and always ends in INITIAL; resetting stops the
        // recording and, after stopping, discards the instance.
        if (shouldReleaseMediaRecorder) {
            releaseMediaRecorder();
        } else {
            resetMediaRecorder();
        }

        // For example, a start time of 1000 and a current time of 61000 give a duration of 60000
        // ms.
        mCurrentVideo.setDuration(System.currentTimeMillis() - mCurrentVideo.getStartTime());
        // The file is passed on even when stopping failed, because both branches above only log
        // stop errors.
        exportService.addVideo(new File(mCurrentVideo.getPath()));
        log.trace("end(2): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        return mCurrentVideo;
    }

    /**
     * Prepares the media recorder.
     *
     * @throws RuntimeException if an IO exception occurs while preparing.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void prepareMediaRecorder(@NonNull final String path) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );

        log.debug("path {}", path);

        // A fresh instance is assigned on every prepare, so the null left by resetMediaRecorder,
        // or a replaced instance, is never reused here. An idle previous instance is released
        // first, and the new one gets the same error and info listeners as in the constructor.
        if (mRecorder != null && recordingState == RecordingState.INITIAL) {
            mRecorder.release();
        }
        mRecorder = new MediaRecorder();
        mRecorder.setOnErrorListener(StopableMediaRecorder.this);
        mRecorder.setOnInfoListener(StopableMediaRecorder.this);
        // Recording needs an idle recorder, an opened camera and a started preview. If any of
        // these is missing, the method returns without throwing and the state stays unchanged, so
        // startRecording later only logs a warning.
        if (recordingState != RecordingState.INITIAL || cameraManager==null || cameraManager.getState() != CameraManager.CameraState.OPENED || mPreview==null || mPreview.getPreviewState()!= CameraPreview.PreviewState.STARTED){
            log.error("end(5): Camera State: {}, PreviewState: {}, RecordingState: {}; expected State: camera:opened, preview:started, recorder:initial",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState);
            return;
        }

        try{
            // The Android camera must be unlocked before MediaRecorder can take it over through
            // setCamera.
            cameraManager.getCamera().unlock();
        }catch (RuntimeException e){
            // ignore, as unlocking may fail on some devices
        }
        mRecorder.setCamera(cameraManager.getCamera());

        // Step 2: Set sources
        mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // Uses the camera

        // MediaRecorder requires this order: sources first, then output format, then encoders and
        // sizes, then the output file, then prepare. The state fields follow the same steps so
        // that releaseMediaRecorder knows how far configuration got.
        recordingState = RecordingState.INITIALIZED;
        // Step 3: Set output format and encoding parameters
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The raw Pair is cast, and its second element is read as an int before the division.
        if(cameraConfiguration!=null && cameraConfiguration.getVideoFrameRate().isPresent())
            mRecorder.setVideoFrameRate(((int)((Pair)cameraConfiguration.getVideoFrameRate().getValue()).second) / PREVIEW_FPS_FACTOR);
        // Logs the settings bitrate even when the configuration supplies one and the setting is
        // not used.
        log.info("bitrate: "+settingsService.loadSettings().getVideoBitrate());
        // With no configuration, neither bitrate is set and the recorder's own defaults apply.
        if(cameraConfiguration!=null){
            if(cameraConfiguration.getVideoBitrate().isPresent())
                mRecorder.setVideoEncodingBitRate(cameraConfiguration.getVideoBitrate().getValue().intValue());
            else
                mRecorder.setVideoEncodingBitRate((int)settingsService.loadSettings().getVideoBitrate());

            if(cameraConfiguration.getAudioBitrate().isPresent())
                mRecorder.setAudioEncodingBitRate(cameraConfiguration.getAudioBitrate().getValue().intValue());
            else
                mRecorder.setAudioEncodingBitRate(Constants.RecordSettings.AUDIO_RECORD_BITRATE); // 64kb
        }
        // Sampling rate and audio and video encoders are fixed, whatever the configuration says.
        mRecorder.setAudioSamplingRate(Constants.RecordSettings.AUDIO_SAMPLINGRATE); // TODO: read from settings
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Falls back to the constant size when there is no configuration or it has no resolution.
        if(cameraConfiguration!=null && cameraConfiguration.getResolution().isPresent())
            mRecorder.setVideoSize(cameraConfiguration.getResolution().getValue().width, cameraConfiguration.getResolution().getValue().height);
        else
            mRecorder.setVideoSize(Constants.RecordSettings.RECORD_RESOLUTION_WITH, Constants.RecordSettings.RECORD_RESOLUTION_HEIGHT);// TODO: read from settings

        // Step 4: Set output file
        mRecorder.setOutputFile(path);
        // Uses the started preview's surface, which the guard above has confirmed.
        mRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());
        // Without an angle, no orientation hint is written and the file keeps the recorder's
        // default orientation.
        if(cameraConfiguration!=null && cameraConfiguration.getOrientationAngle().isPresent()){
            mRecorder.setOrientationHint((int) cameraConfiguration.getOrientationAngle().getValue());
        }

        // If prepare fails below, the state stays CONFIGURED, so releaseMediaRecorder takes its
        // reset-and-release branch.
        recordingState = RecordingState.CONFIGURED;


        // Step 6: Prepare configured MediaRecorder
        try {
            mRecorder.prepare();
            recordingState = RecordingState.PREPARED;
        } catch (IllegalStateException e) {
            log.error("IllegalStateException " + e.getMessage(), e);
            log.trace("end(2): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState
            );
            // Rethrown unchanged; doStart catches it as a RuntimeException.
            throw e;
        } catch (IOException e) {
            log.error("IOException " + e.getMessage(), e);
            log.trace("end(3): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState
            );
            // Wrapped so that doStart's RuntimeException handler covers IO failures as well.
            throw new RuntimeException(e);
        }
        log.trace("end(4): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    /**
     * Starts recording if the recorder is correctly prepared.
     **/
    private void startRecording() {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // Only a prepared recorder is started; RECORDING is a no-op and any other state means
        // prepareMediaRecorder returned early.
        if (recordingState == RecordingState.PREPARED) {
            try {
                mRecorder.start();
            } catch (IllegalStateException e) {
                // After a failed start, the instance is reset, released and replaced, and the
                // state is set to INITIAL before rethrowing. doStart's release then frees the
                // fresh instance and makes another.
                log.error("media recorder had different state than what we thought, resetting its state instead of crashing");
                mRecorder.reset();
                mRecorder.release();
                mRecorder = new MediaRecorder();
                recordingState = RecordingState.INITIAL;
                throw e;
            }
            recordingState = RecordingState.RECORDING;
        } else if (recordingState == RecordingState.RECORDING) {
            log.warn("recorder already running! SKIP!");
            log.warn("end(1): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState
            );
        }else{
            // Reached when prepareMediaRecorder's guard returned early; nothing is thrown, so
            // doStart neither releases nor retries.
            log.warn("end(2): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                    (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                    (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                    recordingState
            );
        }
        log.trace("end(3): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    /**
     * stops recording if it's currently recording, otherwise resets the recorder to its idle state
     */
    private void resetMediaRecorder() {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // An idle recorder needs nothing; any later state is either stopped and discarded or reset
        // in place.
        if (recordingState == RecordingState.INITIAL) {
            log.info("recorder already in correct state, no need to reset!");
        } else {
            if (recordingState == RecordingState.RECORDING) {
                try {
                    // The state goes back to INITIAL only when stop succeeds; on failure,
                    // releaseMediaRecorder stops, resets and replaces the instance instead.
                    mRecorder.stop();
                    recordingState = RecordingState.INITIAL;
                } catch (IllegalStateException e) {
                    log.error("can't stop media recorder. IllegalStateException " + e.getMessage(), e);
                    log.error("end(1): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                            (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                            (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                            recordingState
                    );
                    releaseMediaRecorder();
                } catch (RuntimeException e) {
                    log.error("can't stop media recorder. RuntimeException " + e.getMessage(), e);
                    log.error("end(2): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                            (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                            (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                            recordingState
                    );
                    releaseMediaRecorder();
                }

                // Runs on both the success and failure paths, so it releases either the stopped
                // instance or the replacement made by releaseMediaRecorder; the field is then left
                // null.
                mRecorder.release();
                log.debug("after release");
                mRecorder = null;
            } else {
                mRecorder.reset(); // You can reuse the object by going back to setAudioSource() step
                recordingState = RecordingState.INITIAL; // Now recorder is in idle state
            }
        }
        log.trace("end(3): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    /**
     * Releases the media recorder (stopping it first if it is recording) and replaces it with a new instance.
     */
    private void releaseMediaRecorder() {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        //if no recording took place, only release the mediarecorder
        if (recordingState == RecordingState.INITIAL) {
            mRecorder.release();
            mRecorder = new MediaRecorder();
        } else {

            // Configured but not started: reset, release and replace, ending in INITIAL with a
            // fresh instance.
            if(recordingState == RecordingState.INITIALIZED || recordingState == RecordingState.PREPARED || recordingState == RecordingState.CONFIGURED ) {
                mRecorder.reset();
                recordingState = RecordingState.INITIAL;
                mRecorder.release();
                recordingState = RecordingState.RELEASED;
                mRecorder = new MediaRecorder();
                recordingState = RecordingState.INITIAL;
            }else if (recordingState == RecordingState.RECORDING){
                try {
                    // A failed stop is logged and ignored, so the instance is still reset,
                    // released and replaced.
                    mRecorder.stop();
                } catch (RuntimeException e) {
                    // ignore
                    log.error("stop would have failed, but we're ignoring it", e);
                }
                recordingState = RecordingState.INITIAL;
                mRecorder.reset();
                recordingState = RecordingState.INITIAL;
                mRecorder.release();
                recordingState = RecordingState.RELEASED;
                mRecorder = new MediaRecorder();
                recordingState = RecordingState.INITIAL;
            }else{
                // Only RELEASED reaches here; the current instance is left as is.
                log.warn("unrecognized state: {}", recordingState);
            }
        }
        log.trace("end(2): Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }

    /**
     * Builds the output path for one run from the external storage root, the fixed root location,
     * subPath and a timestamp. The directory is created if needed.
     */
    private String getNewPath(String subPath) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // Second resolution, so two runs started within the same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        log.trace("end: Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // subPath is appended without a separator, so it must end in "/". For example, "vid/"
        // gives ".../ixnezo/vicam/vid/<timestamp>.mp4", the directory the constructor creates.
        String newPathDir =  DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + subPath;
        // Runs on every call, so a subPath different from the constructor's folder still gets its
        // directory.
        FileIO.ensureDirectory(newPathDir);
        return newPathDir + timeStamp + ".mp4";
    }

    @Override
    public void onConfigure(@NonNull CameraConfiguration cameraConfiguration) {
        log.trace("Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
        // Affects only the next prepareMediaRecorder; a recording already in progress keeps the
        // settings it was prepared with.
        this.cameraConfiguration = cameraConfiguration;
        log.trace("end: Camera State: {}, PreviewState: {}, RecordingState: {} ",
                (cameraManager == null ? "camManager=null" : cameraManager.getState()),
                (mPreview == null ? "preview=null" : mPreview.getPreviewState()),
                recordingState
        );
    }



    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        log.error("MediaRecorder: {}, what: {}({}), extra: {}", mr, interpretWhat(what), what, extra);
        // Only a dead media server triggers recovery; every other error is just logged.
        if(what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
            // restart the recording if the media server died while recording
            if (recordingState == RecordingState.RECORDING){
                // Releasing stop ends the file and hands it to export, and start then tries a new
                // run with the current time and the stored camera and preview.
                stop(true);
                start(System.currentTimeMillis(),cameraManager,mPreview,"TODO-NEEDS-HANDLING");
            } else{
                // When not recording, there is no file to keep, so the recorder is simply reset to
                // a fresh idle instance.
                releaseMediaRecorder();
            }
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Info events, such as a reached duration or size limit, are only logged and do not stop
        // or restart anything.
        log.info("MediaRecorder: {}, what: {}({}), extra: {}", mr, interpretWhat(what), what, extra);
    }

    /**
     * Turns both error and info codes into readable names for the logs; any other code logs as
     * "<unknown>", with the number printed beside it.
     */
    private String interpretWhat(int what) {
        switch (what) {
            case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                return "MediaRecorder.MEDIA_ERROR_SERVER_DIED";
            case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                return "MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN";
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                return "MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED";
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                return "MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED";
            default:
                return "<unknown>";
        }
    }
}
