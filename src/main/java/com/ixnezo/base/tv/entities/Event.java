/*
 * Immutable record of one match event: a time, a type code, the minute and added minute, a
 * description, home and away scores, an optional position and optional bookmark and team ids. Five
 * constructors fill different subsets. Any Optional a constructor does not take is set to an empty
 * Optional, and the one constructor without scores stores -1 for both. Every Optional field is
 * always assigned, so its getter never returns a null reference. equals and hashCode cover all
 * fields.
 */
package com.ixnezo.base.tv.entities;

import android.support.annotation.NonNull;

import com.ixnezo.base.Optional;

public class Event {
    /**
     * Type codes read back by getType. The constructors do not check type, so other values can be
     * passed.
     */
    public static final long EVENT_TYPE_STARTING_WHISTLE=1;
    public static final long EVENT_TYPE_FINAL_WHISTLE=2;
    public static final long EVENT_TYPE_BOOKMARK=3;

    /**
     * The class has no setters, so an instance keeps the values from its constructor.
     */
    private final long time;
    private final long type;
    private final long minute;
    private final long additionalMinute;
    private final String description;
    private final long teamHomeScore;
    private final long teamAwayScore;
    private final Optional<Double> latitude;
    private final Optional<Double> longitude;
    private final Optional<Double> altitude;
    private final Optional<Long> bookmarkId;
    private final Optional<Long> teamId;

    /**
     * Takes the position as primitive doubles, so latitude, longitude and altitude are always
     * wrapped as present here, while the bookmark and team ids stay empty. Only this constructor
     * marks description as non-null.
     */
    public Event(final long time, final long type, final long minute, final long additionalMinute, final long teamHomeScore, final long teamAwayScore, @NonNull final String description, final double latitude, final double longitude, final double altitude) {
        this.time = time;
        this.type = type;
        this.minute = minute;
        this.additionalMinute = additionalMinute;
        this.description = description;
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
        this.latitude = new Optional<>(latitude);
        this.longitude = new Optional<>(longitude);
        this.altitude = new Optional<>(altitude);
        this.bookmarkId = new Optional<>();
        this.teamId = new Optional<>();
    }

    /**
     * Minimal form: both scores become -1 to show they were not given, and all optional parts stay
     * empty.
     */
    public Event(final long time, final long type, final long minute, final long additionalMinute, final String description){
        this.time = time;
        this.type = type;
        this.minute = minute;
        this.additionalMinute = additionalMinute;
        this.description = description;
        this.teamHomeScore = -1;
        this.teamAwayScore = -1;
        this.latitude = new Optional<>();
        this.longitude = new Optional<>();
        this.altitude = new Optional<>();
        this.bookmarkId = new Optional<>();
        this.teamId = new Optional<>();
    }

    /**
     * Scores are given, but there is no position and no bookmark or team id.
     */
    public Event(final long time, final long type, final long minute, final long additionalMinute, final String description, final long teamHomeScore, final long teamAwayScore) {
        this.time = time;
        this.type = type;
        this.minute = minute;
        this.additionalMinute = additionalMinute;
        this.description = description;
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
        this.latitude = new Optional<>();
        this.longitude = new Optional<>();
        this.altitude = new Optional<>();
        this.bookmarkId = new Optional<>();
        this.teamId = new Optional<>();
    }

    /**
     * The argument order differs from the other constructors: bookmarkId comes before the two
     * scores and teamId comes last. All four are long, so the compiler cannot catch a swapped
     * order.
     */
    public Event(final long time, final long type, final long minute, final long additionalMinute, final String description, final long bookmarkId, final long teamHomeScore, final long teamAwayScore, final long teamId) {
        this.time = time;
        this.type = type;
        this.minute = minute;
        this.additionalMinute = additionalMinute;
        this.description = description;
        this.bookmarkId = new Optional<>(bookmarkId);
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
        this.teamId = new Optional<>(teamId);
        this.latitude = new Optional<>();
        this.longitude = new Optional<>();
        this.altitude = new Optional<>();
    }

    /**
     * Full form: position, bookmark id, scores and team id are all wrapped as present.
     */
    public Event(final long time, final long type, final long minute, final long additionalMinute, final String description, final double latitude, final double longitude, final double altitude, final long bookmarkId, final long teamHomeScore, final long teamAwayScore, final long teamId) {
        this.time = time;
        this.type = type;
        this.minute = minute;
        this.additionalMinute = additionalMinute;
        this.description = description;
        this.bookmarkId = new Optional<>(bookmarkId);
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
        this.teamId = new Optional<>(teamId);
        this.latitude = new Optional<>(latitude);
        this.longitude = new Optional<>(longitude);
        this.altitude = new Optional<>(altitude);
    }

    public long getTime(){
        return this.time;
    }

    public long getType(){
        return type;
    }

    public long getMinute(){
        return minute;
    }

    public long getAdditionalMinute(){
        return additionalMinute;
    }

    /**
     * Annotated non-null, but only the first constructor requires it; the other constructors store
     * whatever description they receive.
     */
    @NonNull
    public String getDescription(){
        return description;
    }

    public Optional<Double> getLatitude(){
        return latitude;
    }

    public Optional<Double> getLongitude(){
        return longitude;
    }

    public Optional<Double> getAltitude(){
        return altitude;
    }

    public Optional<Long> getBookmarkId(){
        return bookmarkId;
    }

    public long getTeamHomeScore(){
        return teamHomeScore;
    }

    public long getTeamAwayScore(){
        return teamAwayScore;
    }

    public Optional<Long> getTeamId(){
        return teamId;
    }

    /**
     * Compares every field, and the Optional wrappers are compared through their own equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Event event = (Event) o;

        if (time != event.time) return false;
        if (type != event.type) return false;
        if (minute != event.minute) return false;
        if (additionalMinute != event.additionalMinute) return false;
        if (teamHomeScore != event.teamHomeScore) return false;
        if (teamAwayScore != event.teamAwayScore) return false;
        if (description != null ? !description.equals(event.description) : event.description != null) return false;
        if (latitude != null ? !latitude.equals(event.latitude) : event.latitude != null) return false;
        if (longitude != null ? !longitude.equals(event.longitude) : event.longitude != null) return false;
        if (altitude != null ? !altitude.equals(event.altitude) : event.altitude != null) return false;
        if (bookmarkId != null ? !bookmarkId.equals(event.bookmarkId) : event.bookmarkId != null) return false;
        return teamId != null ? teamId.equals(event.teamId) : event.teamId == null;

    }

    @Override
    public int hashCode() {
        // The hash starts from time and folds in each further field with the multiplier 31. Each
        // long field folds its high and low halves with xor; for example, time 5 contributes 5
        // because its upper 32 bits are zero.
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + (int) (type ^ (type >>> 32));
        result = 31 * result + (int) (minute ^ (minute >>> 32));
        result = 31 * result + (int) (additionalMinute ^ (additionalMinute >>> 32));
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (int) (teamHomeScore ^ (teamHomeScore >>> 32));
        result = 31 * result + (int) (teamAwayScore ^ (teamAwayScore >>> 32));
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (altitude != null ? altitude.hashCode() : 0);
        result = 31 * result + (bookmarkId != null ? bookmarkId.hashCode() : 0);
        result = 31 * result + (teamId != null ? teamId.hashCode() : 0);
        return result;
    }

    /**
     * Lists the fields in reverse declaration order, from teamId down to time.
     */
    @Override
    public String toString() {
        return "Event{" +
            "teamId=" + teamId +
            ", bookmarkId=" + bookmarkId +
            ", altitude=" + altitude +
            ", longitude=" + longitude +
            ", latitude=" + latitude +
            ", teamAwayScore=" + teamAwayScore +
            ", teamHomeScore=" + teamHomeScore +
            ", description='" + description + '\'' +
            ", additionalMinute=" + additionalMinute +
            ", minute=" + minute +
            ", type=" + type +
            ", time=" + time +
            '}';
    }
}
