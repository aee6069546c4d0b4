/*
 * Builds the list of queued interview videos. It lists the entries of the interview folder under
 * the root location, reads every .txt file in each entry as JSON and parses it into an
 * InterviewVideo. Files inside one entry are taken in name order, while the entries themselves
 * keep the order of the file listing. Parsed videos are cached by file path for the life of the
 * instance, so a file that later parses to null can still contribute its last good value. A
 * negative maxItems means no limit.
 */
package com.ixnezo.live.bl;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.ixnezo.live.Constants;
import com.ixnezo.live.InterviewVideo;
import com.ixnezo.util.FileIO;
import com.ixnezo.utils.Stopwatch;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Retrieve information about the interview videos in the queue
 *
 *
 * @see com.ixnezo.live.InterviewVideo
 *
 */
public class InterviewQueueInfoServiceImpl implements InterviewQueueInfoService {

    private static final Logger log = LoggerFactory.getLogger(InterviewQueueInfoServiceImpl.class);


    // Interview videos already read, keyed by the path of their info file.
    private Map<String, InterviewVideo> videos;

    // Sorts files by name
    private Comparator<File> fileComp;

    /**
     * Constructor
     */
    public InterviewQueueInfoServiceImpl() {
        // Lives as long as this instance; entries are added or replaced but never removed here.
        videos = new HashMap<>();
        fileComp = (f1, f2) -> f1.getName().compareTo(f2.getName());
    }

    @Override
    public List<InterviewVideo> getInterviewQueue() {
        // -1 disables the limit that is checked in the inner loop.
        return getInterviewQueue(-1);
    }

    @Override
    public List<InterviewVideo> getInterviewQueue(int maxItems) {
        return getInterviewQueueInternal(maxItems);
    }

    // Each directory below /ixnezo/vicam/vidiv/ holds the videos of one interview,
    // each with a .txt file containing the video info as json.
    @NonNull
    private List<InterviewVideo> getInterviewQueueInternal(int maxItems) {
        List<InterviewVideo> tmp = new ArrayList<>(20);

        List<File> interviewFilesList = FileIO.getFileList(Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_SUB_FOLDER, null);

        // A null listing yields an empty, modifiable list rather than null.
        if(interviewFilesList == null){
            return tmp;
        }

        for (File interviewFile : interviewFilesList) {
            {
                log.debug("interviewFile " + interviewFile);
                List<File> vidInfos = FileIO.getFileList(interviewFile.getPath(), ".txt");

                log.debug("maxItems " + maxItems + " vidInfos size " +
                        (vidInfos != null ? vidInfos.size() : 0) + " vidInfos " + vidInfos);


                Stopwatch stopwatch = new Stopwatch();
                stopwatch.start();
                if (vidInfos != null) {
                    Collections.sort(vidInfos, fileComp);

                    for (File vi : vidInfos) {
                        // The limit is checked before each file is read. With maxItems 3, reaching
                        // a fourth file returns the three videos so far. With 0 the result is
                        // always empty.
                        if(maxItems >= 0 && tmp.size() >= maxItems){
                            return tmp;
                        }

                        String json = FileIO.readFile(vi.getAbsoluteFile());

                        if (json != null) {
                            try {
                                InterviewVideo ivVideo = new Gson().fromJson(json, InterviewVideo.class);
                                log.warn("ivVideo " + ivVideo);
                                // Gson returns null for an empty document. In that case the video
                                // cached from an earlier call for the same path is used, if there
                                // is one; otherwise the file is skipped.
                                if (ivVideo == null) {
                                    if (videos.containsKey(vi.getPath())) {
                                        tmp.add(videos.get(vi.getPath()));
                                    }
                                    continue;
                                }

                                videos.put(vi.getPath(), ivVideo);
                                tmp.add(ivVideo);
                            }
                            catch (Exception ex) {
                                // Malformed JSON is only logged and the file is skipped. The cache
                                // is not consulted on this path.
                                log.warn("Invalid json " + json + " Exception " + ex.getMessage(), ex);
                            }
                        }
                    }
                }

                log.debug("tmp size " + tmp.size() + " tmp " + tmp);
                stopwatch.stop();

                log.debug("elapsedMillis: " + stopwatch.elapsedMilliseconds());

            }
        }

        return tmp;
    }
}
