/*
 * Shared constants for storage folders and file names, the upload chunk size, the free-space
 * threshold, the timing interval, key codes and recording settings. The class is abstract so it
 * cannot be instantiated directly.
 */
package com.ixnezo.live;

public abstract class Constants {

    public static final String VICAM_LOG_LOCATION = "logs/";
    public static final int MATCH_DURATION = 90;
    public static final String ROOT_LOCATION = "/ixnezo/vicam/";
    public static final String PROJECT_FILE = "game.pro";
    @Deprecated
    public static final String SETTINGS_FILE = "settings.txt";
    public static final String FINISHED_FILE = "finished.fin";
    public static final String UPDATE_IN_PROGRESS_FILE = "update-prog.dat";
    /**
     * It has the same value as VICAM_LOG_LOCATION, so both resolve to the same relative folder.
     */
    public static final String JAWOI_LOG_LOCATION = "logs/";
    public static final String JAWOI_LOG_FILE = "log";
    public static final String VID_UPLOAD_FOLDER = "upload/";
    public static final String VID_SUB_FOLDER = "vid/";
    public static final String VID_ISOLATE_SUB_FOLDER = "isolate/";
    public static final String VIDINTERVIEW_UPLOAD_FOLDER = "ivupload/";
    public static final String VIDINTERVIEW_SUB_FOLDER = "vidiv/";
    public static final int INTERVIEW_MAX_MIN = 1;
    public static final int INTERVIEW_MAX_SEC = 30;
    /**
     * 1024 * 100 = 102400 per upload chunk.
     */
    public static final int UPLOAD_CHUNK_LENGTH = 1024 * 100;
    public static final String IMAGE_CACHE_PATH = "ixnezo_data_image.dat";
    public static final String CLUB_CACHE_PATH = "ixnezo_data_club.dat";
    public static final String LIGEN_CACHE_PATH = "ixnezo_data_liga.dat";
    public static final String TEAM_COMPETITION_CACHE_PATH = "ixnezo_data_team_competition.dat";
    public static final String TEAM_CACHE_PATH = "ixnezo_data_team.dat";
    public static final String TEAM_TYPE_CACHE_PATH = "ixnezo_data_team_type.dat";
    public static final String LIC_FILE = "license.dat";
    /**
     * 6e9 is a double literal, so it needs the cast; 6,000,000,000 is also beyond int range, so
     * the field must be a long.
     */
    public static final long REQUIRED_FREE_SPACE = (long)6e9;
    public static final long MATCH_TIME_UPDATE_FREQUENCY = 1000;   // Milliseconds
    public static final int CLUB_IMAGE_WIDTH = 100; // Pixels

    /**
     * This is a non-static inner class, but its compile-time constants can still be read as
     * Constants.KeyEvents.ZOOM_IN without any instance.
     */
    public abstract class KeyEvents {
        public static final int ZOOM_IN = 168;
        public static final int ZOOM_OUT = 169;
        public static final int GANZ_DRUCK = 27;
        public static final int LEICHTER_DRUCK = 80;
    }

    public abstract class RecordSettings {
        public static final int RECORD_RESOLUTION_WITH = 1280;
        public static final int RECORD_RESOLUTION_HEIGHT = 720;
        /**
         * 65536 is 64 * 1024.
         */
        public static final int AUDIO_RECORD_BITRATE = 65536;
        public static final int AUDIO_SAMPLINGRATE = 48000;
    }
}
