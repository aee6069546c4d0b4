/*
 * Turns each event into a JSON file in the folder that the VideoManager reports as the current
 * game path. The file name joins the event's time with a counter shared by all instances, so two
 * events with the same time still get distinct files within one run of the app. A failed write is
 * only logged, and the event is not written again.
 */
package com.ixnezo.event;

import com.google.gson.Gson;
import com.ixnezo.base.tv.entities.Event;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.util.FileIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores each event as a JSON file "TIME_N.event" in the current game's folder, where the upload
 * picks it up.
 */
public class EventControllerImpl implements EventController {
    private static Logger log = LoggerFactory.getLogger(EventControllerImpl.class);
    /**
     * Shared across instances and only changed under the class lock. For example, two events both
     * at time 1500 give 1500_0.event and then 1500_1.event.
     */
    private static long counter = 0;

    private final VideoManager videoManager;
    private final Gson gson = new Gson();

    public EventControllerImpl(VideoManager videoManager) {
        this.videoManager = videoManager;
    }

    @Override
    public void eventOccurred(Event event) {
        final String fileName;
        // Locking the class rather than this keeps the counter unique even when several instances
        // handle events at once.
        synchronized (EventControllerImpl.class) {
            fileName = event.getTime() + "_" + (counter++) + ".event";
        }
        if (!FileIO.writeFile(videoManager.getGamePath(), fileName, gson.toJson(event))) {
            log.error("could not store event " + fileName + " in " + videoManager.getGamePath());
        }
    }
}
