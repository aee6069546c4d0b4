/*
 * Immutable match event carrying a timestamp, a type code, the game, the match minute with added
 * time, a text and the score at that moment. Four constructors fill the optional parts: none, only
 * a position given as latitude, longitude and altitude, only a bookmark and a team, or both.
 * Optional parts left out stay null; the boxed getters pass that null on, and equals, hashCode and
 * toString all handle it. Equality covers every field, so two events match only when all thirteen
 * values agree.
 */
package com.ixnezo.base.tv.entities;

public class TransportEvent {

    private final long time;
    private final long type;
    private final long game_id;
    private final long minute;
    private final long additional_minute;
    private final String description;
    private final long team_home_score;
    private final long team_away_score;
    /**
     * Boxed so that an absent position can be told apart from a real 0.0 coordinate; the first and
     * third constructors set all three to null.
     */
    private final Double latitude;
    private final Double longitude;
    private final Double altitude;
    /**
     * Boxed for the same reason: null means the event was built without a bookmark and a team.
     */
    private final Long bookmark_id;
    private final Long team_id;

    /**
     * Builds an event with no position, bookmark or team, so all five optional fields are set to
     * null.
     */
    public TransportEvent(final long time, final long type, final long game_id, final long minute,
                          final long additional_minute, final String description, final long team_home_score,  final long team_away_score) {
        this.time = time;
        this.type = type;
        this.game_id = game_id;
        this.minute = minute;
        this.additional_minute = additional_minute;
        this.description = description;
        this.team_home_score = team_home_score;
        this.team_away_score = team_away_score;
        this.latitude = null;
        this.longitude = null;
        this.altitude = null;
        this.bookmark_id = null;
        this.team_id = null;
    }

    /**
     * The primitive doubles are autoboxed into the Double fields, so the position is never null
     * here, while bookmark and team stay null.
     */
    public TransportEvent(final long time, final long type, final long game_id, final long minute,
                          final long additional_minute, final String description,
                          final long team_home_score, final long team_away_score,
                          final double latitude, final double longitude, final double altitude) {
        this.time = time;
        this.type = type;
        this.game_id = game_id;
        this.minute = minute;
        this.additional_minute = additional_minute;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.team_home_score = team_home_score;
        this.team_away_score = team_away_score;
        this.bookmark_id = null;
        this.team_id = null;
    }

    /**
     * The primitive bookmark and team ids are autoboxed, so they are never null here, while the
     * position stays null.
     */
    public TransportEvent(final long time, final long type, final long game_id, final long minute,
                          final long additional_minute, final String description,
                          final long team_home_score, final long team_away_score,
                          final long bookmark_id, final long team_id) {
        this.time = time;
        this.type = type;
        this.game_id = game_id;
        this.minute = minute;
        this.additional_minute = additional_minute;
        this.description = description;
        this.bookmark_id = bookmark_id;
        this.team_home_score = team_home_score;
        this.team_away_score = team_away_score;
        this.team_id = team_id;
        this.latitude = null;
        this.longitude = null;
        this.altitude = null;
    }

    /**
     * Takes the position as Double objects, so a caller may pass null for any of the three, while
     * bookmark and team are always present.
     */
    public TransportEvent(final long time, final long type, final long game_id, final long minute,
                          final long additional_minute, final String description,
                          final long team_home_score, final long team_away_score,
                          final Double latitude, final Double longitude, final Double altitude,
                          final long bookmark_id, final long team_id) {
        this.time = time;
        this.type = type;
        this.game_id = game_id;
        this.minute = minute;
        this.additional_minute = additional_minute;
        this.team_home_score = team_home_score;
        this.team_away_score = team_away_score;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.bookmark_id = bookmark_id;
        this.team_id = team_id;

    }


    public long getTime() {
        return time;
    }

    public long getType() {
        return type;
    }

    public long getGame_id() {
        return game_id;
    }

    public long getMinute() {
        return minute;
    }

    public long getAdditional_minute() {
        return additional_minute;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when the event was built without a position; unboxing that result into a double
     * would then throw.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Long getBookmark_id() {
        return bookmark_id;
    }

    /**
     * The long field is autoboxed on return, so this never returns null even though the declared
     * type is Long.
     */
    public Long getTeam_home_score() {
        return team_home_score;
    }

    public Long getTeam_away_score() {
        return team_away_score;
    }

    public Long getTeam_id() {
        return team_id;
    }

    /**
     * Compares the primitive fields with != first, then each nullable field, so that two nulls
     * match and a null never equals a value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransportEvent that = (TransportEvent) o;

        if (time != that.time) return false;
        if (type != that.type) return false;
        if (game_id != that.game_id) return false;
        if (minute != that.minute) return false;
        if (additional_minute != that.additional_minute) return false;
        if (team_home_score != that.team_home_score) return false;
        if (team_away_score != that.team_away_score) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN here, while 0.0 and -0.0 differ.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (altitude != null ? !altitude.equals(that.altitude) : that.altitude != null) return false;
        if (bookmark_id != null ? !bookmark_id.equals(that.bookmark_id) : that.bookmark_id != null) return false;
        return team_id != null ? team_id.equals(that.team_id) : that.team_id == null;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit long into 32 bits by XORing its high and low halves; for a time of
        // 0x100000002 the shift gives 1, the XOR gives 0x100000003 and the cast keeps 3.
        int result = (int) (time ^ (time >>> 32));
        // Multiplying by 31 before each field is added makes the field order count; the same
        // fields as in equals are used, so equal events hash equally.
        result = 31 * result + (int) (type ^ (type >>> 32));
        result = 31 * result + (int) (game_id ^ (game_id >>> 32));
        result = 31 * result + (int) (minute ^ (minute >>> 32));
        result = 31 * result + (int) (additional_minute ^ (additional_minute >>> 32));
        result = 31 * result + (int) (team_home_score ^ (team_home_score >>> 32));
        result = 31 * result + (int) (team_away_score ^ (team_away_score >>> 32));
        // Null fields add 0, in line with equals treating two nulls as equal.
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (altitude != null ? altitude.hashCode() : 0);
        result = 31 * result + (bookmark_id != null ? bookmark_id.hashCode() : 0);
        result = 31 * result + (team_id != null ? team_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field; absent optional parts show as null.
        return "TransportEvent{" +
                "time=" + time +
                ", type=" + type +
                ", game_id=" + game_id +
                ", minute=" + minute +
                ", additional_minute=" + additional_minute +
                ", team_home_score=" + team_home_score +
                ", team_away_score=" + team_away_score +
                ", description='" + description + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", bookmark_id=" + bookmark_id +
                ", team_id=" + team_id +
                '}';
    }
}
