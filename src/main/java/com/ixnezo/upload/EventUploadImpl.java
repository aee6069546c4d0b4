/*
 * Uploads locally stored game events. Each .event file in a game folder is read as JSON and parsed
 * into an Event, then converted to a TransportEvent tagged with the folder's game id and sent as a
 * URL-encoded query parameter. uploadEvents drives the flow through getEvents, uploadEvent and
 * sendEvent. Files whose upload returns a server id are deleted afterwards, and files that cannot
 * be read or parsed are deleted while loading. The authorization value is fetched from AuthService
 * on every request.
 */
package com.ixnezo.upload;

import android.support.annotation.NonNull;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.connector.http.HttpHelper;
import com.ixnezo.base.tv.connector.http.HttpWorker;
import com.ixnezo.base.tv.connector.http.HttpWorkerImpl;
import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.Event;
import com.ixnezo.base.tv.entities.TransportEvent;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.util.FileIO;
import com.ixnezo.utils.UploadUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventUploadImpl implements EventUpload {
    private static Logger log = LoggerFactory.getLogger(EventUploadImpl.class);

    private final AuthService authService;
    /**
     * Default Gson instance, used only to read .event files from disk.
     */
    private final Gson gson;
    /**
     * Serializes outgoing events and parses the id the server returns.
     */
    private final Gson gsonForUpload;
    private final HttpWorker httpWorker;

    public EventUploadImpl(final AuthService authService) {
        this.authService = authService;
        gson = new Gson();
        httpWorker = new HttpWorkerImpl();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Month abbreviation, day, year, 24-hour time and AM/PM marker; the game and video
        // uploaders use the same pattern.
        gsonBuilder.setDateFormat("MMM d, yyyy HH:mm:ss a");
        gsonForUpload = gsonBuilder.create();
    }

    @Override
    public boolean hasEventsToUpload(@NonNull File gameFolder) {
        List<File> eventFiles = FileIO.getFileList(gameFolder.getPath(), ".event");
        // getFileList may return null, which is treated as an empty list, so the answer is false
        // instead of an exception.
        if (eventFiles == null)
            eventFiles = new ArrayList<>();
        return !eventFiles.isEmpty();
    }

    @Override
    public void uploadEvents(@NonNull final String ixnezoUrl, final File gameFolder) {
        // Loading deletes broken event files, so this call changes the folder even when nothing is
        // uploaded.
        Map<File, Event> events = getEvents(gameFolder);
        Stream.of(events).forEach(entry -> {
            // The game id is derived from the folder again for each entry. If it is absent,
            // nothing is sent and every file stays on disk.
            Optional<Long> id = UploadUtils.getGameIdFromGameFolder(gameFolder);
            if (id.isPresent() && uploadEvent(ixnezoUrl, entry.getValue(), id.getValue())) {
                // Only events for which the server returned an id are deleted; failed uploads keep
                // their file for a later call.
                deleteEvent(entry.getKey());
            }
        });
    }

    /**
     * Maps each .event file to its parsed Event. Because this is a HashMap, upload order does not
     * follow the order of the file list.
     */
    private Map<File, Event> getEvents(File gameFolder) {
        List<File> eventFiles = FileIO.getFileList(gameFolder.getPath(), ".event");
        if (eventFiles == null)
            eventFiles = new ArrayList<>();
        Map<File, Event> events = new HashMap<>();

        for (File eventFile : eventFiles) {
            String json = FileIO.readFile(eventFile);
            Event e = null;
            if (json != null) {
                try {
                    // Gson returns null for empty input, so an empty file falls through to the
                    // deletion branch below.
                    e = gson.fromJson(json, Event.class);
                    if (e != null)
                        events.put(eventFile, e);
                } catch (JsonParseException e1) {
                    // A parse failure leaves e null, so the file is also logged and deleted below.
                    log.error("Couldn't parse event: " + eventFile);
                }
            }
            // Covers missing, empty and unparseable files alike. Each one is removed, so later
            // calls no longer see it.
            if ( e == null) {
                log.warn(
                        (json == null || json.isEmpty() ?
                                "event file non-existent or empty" :
                                "NULL event from gson parse"
                        ) + eventFile.getPath() + " -- " + json
                );
                deleteEvent(eventFile);
            }
        }

        return events;
    }

    private boolean deleteEvent(@NonNull File eventFile) {
        // Returns true only when the file exists and delete fails; a missing file or a successful
        // delete gives false. Both callers ignore the result.
        return eventFile.exists() && !eventFile.delete();
    }

    private boolean uploadEvent(@NonNull final String ixnezoUrl, @NonNull final Event event, final long gameId) {
        // Success means sendEvent produced an id; the id value itself is discarded.
        Optional<Long> id = sendEvent(ixnezoUrl, new EventToTransportEventConverter(gameId).convertAToB(event));
        if (!id.isPresent())
            log.error("couldn't upload event: " + new EventToTransportEventConverter(gameId).convertAToB(event));
        return id.isPresent();
    }

    private Optional<Long> sendEvent(String ixnezoUrl, @NonNull TransportEvent event) {
        String json = "";
        try {
            // Encoded because the JSON travels in the query string of a GET, not in a body; for
            // example a space becomes '+' and '{' becomes '%7B'.
            json = URLEncoder.encode(gsonForUpload.toJson(event), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error("UnsupportedEncodingException " + e.getMessage(), e);
        }
        // Endpoint is the server URL extended with v3/upload/event, sent with an empty header map.
        Result result = httpWorker.get(HttpHelper.buildUrl(ixnezoUrl, "v3", "upload", "event") + "?data=" + json,
                new HashMap<String, String>(), authService.getAuth());
        // Only a 200 with a non-blank body counts. Any other status or a blank body yields an
        // empty Optional.
        if (result.getCode() == 200 && result.getValue() != null && !result.getValue().trim().equals("")) {
            try {
                // A body of 42 parses to 42L; malformed bodies throw, are logged, and fall through
                // to the empty result.
                Long id = gsonForUpload.fromJson(result.getValue(), new TypeToken<Long>() {
                }.getType());
                return new Optional<>(id);
            } catch (Exception e) {
                log.error("Exception " + e.getMessage(), e);
            }
        }
        return new Optional<>();
    }

    /**
     * Builds the wire TransportEvent from a stored Event and stamps the fixed game id. It picks
     * one of four TransportEvent constructors according to which optional field groups are
     * complete.
     */
    private final class EventToTransportEventConverter implements Converter<Event, TransportEvent> {
        private final long gameId;

        public EventToTransportEventConverter(long gameId) {
            this.gameId = gameId;
        }

        /**
         * Bookmark data counts only when both the bookmark id and the team id are present.
         */
        private boolean hasBookmarkData(Event e) {
            return (
                    e.getBookmarkId().isPresent() &&
                    e.getTeamId().isPresent()
            );
        }

        /**
         * GPS data counts only when all three coordinates are present. For example, latitude and
         * longitude without altitude sends no coordinates at all.
         */
        private boolean hasGpsData(Event e) {
            return (
                    e.getLatitude().isPresent() &&
                    e.getLongitude().isPresent() &&
                    e.getAltitude().isPresent()
            );
        }

        @Override
        public TransportEvent convertAToB(Event v) {
            // Each optional group is all-or-nothing: values from a partly filled group are dropped
            // rather than sent.
            if (hasGpsData(v) && hasBookmarkData(v))
                return new TransportEvent(
                        v.getTime(),
                        v.getType(),
                        gameId,
                        v.getMinute(),
                        v.getAdditionalMinute(),
                        v.getDescription(),
                        v.getTeamHomeScore(),
                        v.getTeamAwayScore(),
                        v.getLatitude().getValue(),
                        v.getLongitude().getValue(),
                        v.getAltitude().getValue(),
                        v.getBookmarkId().getValue(),
                        v.getTeamId().getValue()
                );
            else if (hasGpsData(v) && !hasBookmarkData(v))
                return new TransportEvent(
                        v.getTime(),
                        v.getType(),
                        gameId,
                        v.getMinute(),
                        v.getAdditionalMinute(),
                        v.getDescription(),
                        v.getTeamHomeScore(),
                        v.getTeamAwayScore(),
                        v.getLatitude().getValue(),
                        v.getLongitude().getValue(),
                        v.getAltitude().getValue()
                );
            else if (!hasGpsData(v) && hasBookmarkData(v))
                return new TransportEvent(
                        v.getTime(),
                        v.getType(),
                        gameId,
                        v.getMinute(),
                        v.getAdditionalMinute(),
                        v.getDescription(),
                        v.getTeamHomeScore(),
                        v.getTeamAwayScore(),
                        v.getBookmarkId().getValue(),
                        v.getTeamId().getValue()
                );
            else
                return new TransportEvent(
                        v.getTime(),
                        v.getType(),
                        gameId,
                        v.getMinute(),
                        v.getAdditionalMinute(),
                        v.getDescription(),
                        v.getTeamHomeScore(),
                        v.getTeamAwayScore()
                );
        }

        @Override
        public Event convertBToA(TransportEvent v) {
            // The reverse direction is not supported and always throws.
            throw new UnsupportedOperationException("you can't convert TransportEvents to Events");
        }
    }
}
