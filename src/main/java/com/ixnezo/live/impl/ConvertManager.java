/*
 * Packs clip metadata into an ExtendedVideo and submits a conversion job to the CodecService. Both
 * entry points copy their arguments into the metadata and choose an output path. startConversion
 * then swaps the video's path for the output path, serialises the object to JSON with Gson, and
 * submits the input path, output path, JSON, and the start and duration passed through TimeHelper.
 */
package com.ixnezo.live.impl;

import com.google.gson.Gson;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.Video;
import com.ixnezo.live.bl.TimeHelper;
import com.ixnezo.live.video.service.CodecService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertManager {
    private final static Logger log = LoggerFactory.getLogger(ConvertManager.class);

    private final CodecService codecService;

    public ConvertManager(CodecService codecService) {
        this.codecService = codecService;
    }

    /**
     * gamePath is prefixed as given with no separator added, so "/g/" gives "/g/<millis>.mp4" but
     * "/g" gives "/g<millis>.mp4".
     */
    void convertVideo(String gamePath, int timeMin, int additionalTime, long startTime, long duration, long type, long teamId, String desc, boolean passed, int teamSelfScore, int teamOtherScore, Video video) {

        ExtendedVideo extendedVideo = new ExtendedVideo();
        extendedVideo.setPath(video.getPath());
        extendedVideo.setStartTime(startTime);
        extendedVideo.setDuration(duration);
        extendedVideo.setType(type);
        extendedVideo.setDesc(desc);
        extendedVideo.setTeamId(teamId);
        extendedVideo.setTimeMin(timeMin);
        extendedVideo.setAdditionalTime(additionalTime);
        extendedVideo.setCountable(passed);
        extendedVideo.setTeamSelfScore(teamSelfScore);
        extendedVideo.setTeamOtherScore(teamOtherScore);

        String outPath = gamePath + System.currentTimeMillis() + ".mp4";

        startConversion(extendedVideo, outPath);
    }

    public void convertInterviewVideo(Video video, long startTime, long duration, long type, long interviewObjectId, String desc, int durationFFmpeg) {
        ExtendedVideo extendedVideo = new ExtendedVideo();
        extendedVideo.setPath(video.getPath());
        extendedVideo.setStartTime(startTime);
        extendedVideo.setDuration(duration);
        extendedVideo.setType(type);
        extendedVideo.setDesc(desc);
        // The interview object id goes into the team id field, and durationFFmpeg into the game
        // time field.
        extendedVideo.setTeamId(interviewObjectId);
        extendedVideo.setGameTime(durationFFmpeg);

        // The parent directory name of the source video is reused as the upload subdirectory
        String[] str = extendedVideo.getPath().split("/");
        String fileName;
        // With fewer than two parts, as for "v.mp4", the output path equals the input path.
        if (str.length < 2) {
            log.error("SEVERE parts.length " + str.length + " < 2! THESE CASE IS CURRENTLY NOT HANDLED!");
            fileName = extendedVideo.getPath();
        } else {
            // Example: "/x/clips/v.mp4" gives "clips", so output goes to
            // ".../ixnezo/vicam/upload/clips/<millis>.mp4"; "/v.mp4" gives an empty name.
            String directoryName = str[str.length - 2];
            fileName = DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER + (directoryName) + "/" + System.currentTimeMillis() + ".mp4";

        }

        startConversion(extendedVideo, fileName);
    }

    private void startConversion(ExtendedVideo extendedVideo, String outPath) {
        String inPath = extendedVideo.getPath();
        // The path is overwritten before serialising so the JSON carries the output path, while
        // inPath still names the source.
        extendedVideo.setPath(outPath);
        String json = new Gson().toJson(extendedVideo);

        // Start time and duration are passed through TimeHelper.milisecToCutTime before reaching
        // the codec service.
        codecService.submitVideo(inPath, outPath, json, TimeHelper.milisecToCutTime(extendedVideo.getStartTime()), TimeHelper.milisecToCutTime(extendedVideo.getDuration()));
    }
}
