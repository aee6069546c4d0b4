/*
 * Cuts a time range out of MP4 files on one background worker thread and writes a JSON sidecar
 * next to each output. Callers queue jobs with submitVideo. The thread started by the constructor
 * polls the shared queue, runs each job through performCutWithMultipleTries, and then writes the
 * .txt sidecar. Cutting rebuilds the movie with mp4parser: when a track has sync samples, the
 * range is widened to those samples, every track is cropped to the matching sample indices, and
 * the result is written to the output path.
 */
package com.ixnezo.live.video.service;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CodecService implements Runnable {
    private final static Logger log = LoggerFactory.getLogger(CodecService.class);
    /**
     * Upper bound on attempts; each retry moves the window later and shortens it.
     */
    private final static int MAX_CUT_ATTEMPTS = 15;

    private final static class Task {
        private final String in;
        private final String out;
        private final String json;
        private final double startTime;
        private final double duration;

        private Task(String in, String out, String json, double startTime, double duration) {
            this.in = in;
            this.out = out;
            this.json = json;
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    /**
     * Shared between submitters and the worker thread; the lock-free queue lets submitVideo be
     * called from any thread without blocking.
     */
    private final ConcurrentLinkedQueue<Task> taskQueue = new ConcurrentLinkedQueue<>();

    /**
     * Starts the worker at construction, so each instance owns one polling thread that stops only
     * when interrupted.
     */
    public CodecService() {
        new Thread(this, "codecService").start();
    }

    public void submitVideo(String in, String out, String json, double startTime, double duration){
        taskQueue.offer(new Task(in, out, json, startTime, duration));
    }

    @Override
    public void run() {
        // An empty queue costs a 3 s sleep, so a new job can wait up to that long. Exceptions from
        // a job are logged and the loop continues; only an interrupt during the sleep ends it.
        while (true){
            Task t = taskQueue.poll();
            if (t != null) {
                try {
                    run(t);
                } catch (Exception e) {
                    CodecService.log.error("CodecService task error: " + e.getMessage(), e);
                }
            } else {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    private void run(Task t) {
        try {
            performCutWithMultipleTries(t.startTime, t.duration, t.in, t.out);
        } finally {
            // The sidecar is written even when the cut threw or failed, so a .txt can sit next to
            // a missing or empty video.
            addVideo(t.out, t.json);
        }
    }

    private void addVideo(String newPath, String json) {
        // Example: /data/clips/a.mp4 gives directory /data/clips/ and file a.txt. replace changes
        // every ".mp4" occurrence, and a path without "/" gives an empty directory and the whole
        // string as the file name.
        String s = newPath.replace(".mp4", ".txt");
        String path = s.substring(0, s.lastIndexOf("/") + 1);
        String file = s.substring(s.lastIndexOf("/") + 1, s.length());
        FileIO.writeFile(path, file, json);
    }

    /**
     * @param sTime  StartTime in Seconds
     * @param dur    length in Seconds
     * @param in     the infile
     * @param out    the outfile
     */
    public void performCutWithMultipleTries(double sTime, double dur, String in, String out) {
        boolean success = false;
        int i;
        // Stops at the first attempt that leaves a non-empty output file; after 15 failures i is
        // 15 when logged below.
        for (i = 0; !success && i < MAX_CUT_ATTEMPTS; i++) {
            // sTime and dur are overwritten, so the shifts add up: sTime 10 and dur 30 give
            // attempts 10/30, 10.25/29.75, 10.75/29.25, 11.5/28.5.
            sTime = sTime + i * 0.25;
            dur = dur - i * 0.25;
            log.info("sTime " + sTime + " duration " + dur + " in " + in + " out " + out);
            try {
                cut(sTime, dur, in, out);
                // Success is judged only by size; an exception from cut leaves success false and
                // moves on to the next attempt.
                if (new File(out).exists() && new File(out).length() > 0) {
                    success = true;
                    continue;
                }else{
                    success = false;
                }
            } catch (NumberFormatException e) {
                log.error("NumberFormatException " + e.getMessage(), e);
            } catch (IOException e) {
                log.error("IOException " + e.getMessage(), e);
            } catch (IndexOutOfBoundsException e) {
                log.error("IndexOutOfBoundsException " + e.getMessage(), e);
            } catch (Exception e) {
                log.error("Exception " + e.getMessage(), e);
            }
        }
        if (!success) {
            log.error("too many Steps: " + i);
        } else {
            // delete tmp file
            if (in.contains(Constants.VIDINTERVIEW_UPLOAD_FOLDER)) {
                log.debug("INTERVIEW file! DELETE TMP STORE!");
                // Interview uploads lose their input and its .txt only after a successful cut; a
                // failed input stays on disk.
                String inTxt = in.replace(".mp4", ".txt");
                FileIO.deleteFile(inTxt);
                FileIO.deleteFile(in);
            }
        }
    }

    /**
     * @param startTime start Time
     * @param duration  duration
     * @param in        inFilePath
     * @param out       outFilePath
     * @throws IOException
     */
    @SuppressWarnings("deprecation")
    private void cut(double startTime, double duration, String in, String out) throws IOException {
        log.debug("startTime " + startTime + " duration " + duration + " in " + in + " out " + out);
        // in File
        logFileInfos(in);

        // With startTime of zero or less the loaded movie is written back whole and duration is
        // ignored.
        Movie movie = MovieCreator.build(in);

        if (startTime > 0) {
            List<Track> tracks = movie.getTracks();
            movie.setTracks(new LinkedList<Track>());
            // remove all tracks we will create new tracks from the old
            // Without a track that has sync samples, the requested times are used as they are.
            double syncStartTime = startTime;
            double syncEndTime = startTime + duration;
            boolean timeCorrected = false;

            // Here we try to find a track that has sync samples. Since we can only start decoding
            // at such a sample we SHOULD make sure that the start of the new fragment is exactly
            // such a frame
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Only one track may set the range; a second track with sync samples throws,
                    // which counts as a failed attempt.
                    if (timeCorrected) {
                        // This exception here could be a false positive in case we have multiple tracks
                        // with sync samples at exactly the same positions. E.g. a single movie containing
                        // multiple qualities of the same video (Microsoft Smooth Streaming file)
                        throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    // Start snaps back and end forward to sync samples: sync samples at 0, 2, 4
                    // and 6 s with startTime 3 and duration 0.5 give 2 and 4.
                    syncStartTime = correctTimeToSyncSample(track, startTime, false);
                    syncEndTime = correctTimeToSyncSample(track, startTime + duration, true);
                    timeCorrected = true;
                }
            }

            log.info("tracks size " + tracks.size());
            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                double lastTime = 0;
                log.info("track " + track);
                long startSample = 0;
                long endSample = -1;

                for (int i = 0; i < track.getDecodingTimeEntries().size(); i++) {
                    TimeToSampleBox.Entry entry = track.getDecodingTimeEntries().get(i);
                    // The currentTime > lastTime test skips sample 0 and zero-delta samples, so
                    // startSample stays 0 and endSample -1 until a later sample qualifies. Each
                    // ends as the last sample starting at or before its bound: 0.5 s samples with
                    // bounds 2 and 4 give samples 4 and 8.
                    for (int j = 0; j < entry.getCount(); j++) {
                        // entry.getDelta() is the amount of time the current sample covers.
                        if (currentTime > lastTime && currentTime <= syncStartTime) {
                            // current sample is still before the new starttime
                            startSample = currentSample;
                        }
                        if (currentTime > lastTime && currentTime <= syncEndTime) {
                            // current sample is after the new start time and still before the new endtime
                            endSample = currentSample;
                        }
                        lastTime = currentTime;
                        // The sample's length in seconds is its delta divided by the track
                        // timescale.
                        currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
                        currentSample++;
                    }
                }
                movie.addTrack(new CroppedTrack(track, startSample, endSample));
            }
        }
        if (movie != null) {
            // Builds the box structure in memory, then overwrites the output, replacing anything
            // an earlier attempt left.
            Container cont = new DefaultMp4Builder().build(movie);

            /**
             * Write the new File
             */
            try (FileOutputStream fos = new FileOutputStream(out)) {
                FileChannel fc = fos.getChannel();
                cont.writeContainer(fc);

                fc.close();
            }
        } else {
            log.warn("SEVERE: movie == null!");
        }
        logFileInfos(out);
    }

    /**
     * Sizes are logged in whole kilobytes and anything under 500000 bytes is repeated at error
     * level; a missing file reports 0 because File.length returns 0.
     */
    private void logFileInfos(String filename) {
        if (filename != null) {
            File f = new File(filename);
            log.info("wroteFile " + filename + " with: " + f.length() / 1024 + " kilobytes");
            if (f.length() < 500000)
            {
                log.error("wroteFile " + filename + " with: " + f.length() / 1024 + " kilobytes");
            }
        } else {
            log.error("filename null");
        }
    }

    /**
     * Returns the last sync-sample time at or before cutHere when next is false, or the first one
     * after it when true; 0 if none precedes it, and the last sync time if none lies after it.
     */
    private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;
        for (int i = 0; i < track.getDecodingTimeEntries().size(); i++) {
            TimeToSampleBox.Entry entry = track.getDecodingTimeEntries().get(i);
            for (int j = 0; j < entry.getCount(); j++) {
                // Sync sample numbers are 1-based and binary-searched, so they must be sorted;
                // each match stores that sample's start time at its index.
                if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                    // samples always start with 1 but we start with zero therefore +1
                    timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
                }
                currentTime += (double) entry
                    .getDelta() / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                return next ? timeOfSyncSample : previous;
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }

}
