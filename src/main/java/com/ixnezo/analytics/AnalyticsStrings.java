/*
 * Holds the string names used as analytics event names, parameter keys and dialog identifiers,
 * grouped by screen or flow. FirebaseAnalyticsService passes many of them straight to logEvent, so
 * a changed value changes what reports show. Firebase accepts event names of up to 40 characters
 * made of letters, digits and underscores and starting with a letter. Any new name should keep the
 * same lower snake_case form.
 */
package com.ixnezo.analytics;

public class AnalyticsStrings {

    /**
     * App lifecycle events. FirebaseAnalyticsService logs restart and close with these, while app
     * start goes out under Firebase's own app-open event.
     */
    public static final String EVENT_APP_STARTED = "app_started";
    public static final String EVENT_APP_RESTARTED = "ap_restarted";
    public static final String EVENT_APP_CLOSED = "app_closed";

    /**
     * Logged with no parameters by the matching service methods.
     */
    public static final String EVENT_PERMISSIONS_ACCEPTED = "permissions_accepted";
    public static final String EVENT_PERMISSIONS_DENIED = "permissions_denied";
    public static final String EVENT_GAMES_LOADED = "games_loaded";

    /**
     * The tab_select event carries the selected tab name in its item id parameter, so reports can
     * split selections per tab.
     */
    public static final String EVENT_CATEGORY_TAB = "tab";
    public static final String EVENT_TAB_SELECT = "tab_select";
    public static final String TAB_INFO = "tab_info";
    public static final String TAB_FILM = "tab_film";
    public static final String TAB_UPLOAD = "tab_upload";
    public static final String TAB_INTERVIEW = "tab_interview";

    public static final String EVENT_BELL_CHECKED = "bell_checked";
    /**
     * EVENT_FOCUS is the event name. The _X and _Y keys name its two float parameters, which hold
     * the coordinates given to focus.
     */
    public static final String EVENT_FOCUS = "focus";
    public static final String EVENT_FOCUS_LOCATION = "focus_location";
    public static final String EVENT_FOCUS_LOCATION_X = "focus_location_x";
    public static final String EVENT_FOCUS_LOCATION_Y = "focus_location_y";
    /**
     * The chosen competition or team name travels in the item id parameter of these events.
     */
    public static final String EVENT_CHOOSE_COMPETITION = "choose_competition";
    public static final String EVENT_CHOOSE_TEAM1 = "choose_team1";
    public static final String EVENT_CHOOSE_TEAM2 = "choose_team2";

    public static final String EVENT_FILM_SELECTED = "film_selected";
    public static final String EVENT_INTERVIEW_SELECTED = "interview_selected";

    /**
     * The open, accept and reject events below all carry the dialog name as item id, so a single
     * dialog can be followed through all three.
     */
    public static final String EVENT_CATEGORY_DIALOG = "dialog";
    // Events of opening dialogs:
    public static final String DIALOG_OPEN = "dialog_open";
    public static final String DIALOG_ACCEPT = "dialog_accept";
    public static final String DIALOG_REJECT = "dialog_reject";

    // After choosing new game:
    public static final String EVENT_ZOOM_FAR_SET = "zoom_far_set";
    public static final String EVENT_ZOOM_FAR_SELECTED = "zoom_far_selected";
    public static final String EVENT_ZOOM_NEAR_SET = "zoom_near_set";
    public static final String EVENT_ZOOM_NEAR_SELECTED = "zoom_near_selected";
    public static final String EVENT_ZOOM_ACKNOWLEDGED = "zoom_acknowledged";
    public static final String EVENT_NEW_GAME_CHOSEN = "new_game_chosen";

    // On-game Main screen
    public static final String EVENT_GAME_MINUTE_SELECTED = "game_minute_selected";
    /**
     * Unlike game_minute_selected, this event is logged without a minute value.
     */
    public static final String EVENT_GAME_MINUTE_CHANGED = "game_minute_changed";
    public static final String EVENT_ZOOM_SCREEN_SELECTED = "zoom_screen_selected";
    /**
     * Sent by endGameSelected, so changing this value changes that method's reports.
     */
    public static final String EVENT_CLOSE_APP_SELECTED = "close_app_selected";

    public static final String EVENT_RECORD_GAME_PRESSED = "record_game_pressed";
    public static final String EVENT_CANCEL_GAME_PRESSED = "cancel_game_pressed";


    public static final String EVENT_SCENE_ACTION_CHOSEN = "scene_action_chosen";
    public static final String EVENT_ACTION_CANCEL_CHOSEN = "action_cancel_chosen";

    /**
     * Events of the score and minute editing steps, each logged with no parameters.
     */
    public static final String EVENT_CHANGE_GAME_SCORE_MINUTE_CHOSEN = "change_game_score_minute_chosen";
    public static final String EVENT_CHANGE_GAME_SCORE_MINUTE_ACK = "change_game_score_minute_ack";
    public static final String EVENT_CHANGE_GAME_SCORE_MINUTE_CANCEL = "change_game_score_minute_cancel";
    public static final String EVENT_GAME_SCORE_CHANGED = "game_score_changed";
    public static final String EVENT_SCENE_TEAM2_CHOSEN = "scene_team2_chosen";

    public static final String EVENT_ZOOM_SWITCH_CHOSEN = "zoom_switch_chosen";
    public static final String EVENT_STOP_GAME_STAGE_CHOSEN = "stop_game_stage_chosen";

    public static final String EVENT_CLOSE_APP_CHOSEN = "close_app_chosen";

    /**
     * Interview recording events, each logged with no parameters by the matching service method.
     */
    public static final String EVENT_INTERVIEW_RECORD_SCREEN_ENTER = "interview_record_screen_enter";
    public static final String EVENT_INTERVIEW_RECORD_START = "interview_record_start";
    public static final String EVENT_INTERVIEW_RECORD_STOP = "interview_record_stop";
    public static final String EVENT_INTERVIEW_RECORD_SCREEN_LEAVE = "interview_record_screen_leave";

    public static final String EVENT_INTERVIEW_RECORD_ZOOM_OUT = "interview_record_zoom_out";
    public static final String EVENT_INTERVIEW_RECORD_ZOOM_IN = "interview_record_zoom_in";

    /**
     * Interview center and edit events; start and stop are logged as separate events rather than
     * as one event with a duration.
     */
    public static final String EVENT_INTERVIEW_CENTER_DELETE = "interview_center_delete";
    public static final String EVENT_INTERVIEW_CENTER_EDIT = "interview_center_edit";
    public static final String EVENT_INTERVIEW_EDIT_CONFIRM = "interview_edit_confirm";
    public static final String EVENT_INTERVIEW_EDIT_CANCEL = "interview_edit_cancel";
    public static final String EVENT_INTERVIEW_EDIT_START_MARK_MOVE = "interview_edit_start_mark_move";
    public static final String EVENT_INTERVIEW_EDIT_STOP_MARK_MOVE = "interview_edit_stop_mark_move";
    public static final String EVENT_INTERVIEW_EDIT_START_PLAY = "interview_edit_start_play";
    public static final String EVENT_INTERVIEW_EDIT_STOP_PLAY = "interview_edit_stop_play";

    // Keys:
    public static final String MINUTE_VALUE = "minute_value";
    public static final String ZOOM_VALUE = "zoom_value";

    // Dialogs:
    public static final String DIALOG_CAM_CONF = "dialog_cam_conf";
    /**
     * Dialog identifiers sharing the dialog_ prefix. Any string given as dialogName is logged as
     * the item id of the dialog events.
     */
    public static final String DIALOG_DEMO_INFO = "dialog_demo_info";
    public static final String DIALOG_APP_CLOSE = "dialog_app_close";
    public static final String DIALOG_INSUFFICIENT_STORAGE = "dialog_insufficient_storage";
    public static final String DIALOG_DELETE_VIDEOS = "dialog_delete_videos";
    public static final String DIALOG_START_GAME = "dialog_start_game";
    public static final String DIALOG_END_PART = "dialog_end_part";
    public static final String DIALOG_SET_GAME_DETAILS = "dialog_set_game_details";
    public static final String DIALOG_SHOW_MSG = "dialog_show_msg";
    public static final String DIALOG_SYNC = "dialog_sync";
    public static final String DIALOG_SYNC_SUCCESS = "dialog_sync_success";
    public static final String DIALOG_SYNC_FAILED = "dialog_sync_failed";
    public static final String DIALOG_UPDATE_FAILED = "dialog_update_failed";
    public static final String DIALOG_UNFINISHED_GAMES = "dialog_unfinished_games";

}
