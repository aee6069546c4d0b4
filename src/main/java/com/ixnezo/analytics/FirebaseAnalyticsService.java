/*
 * Sends each analytics call to Firebase Analytics as a named event. The constructor fetches the
 * Firebase instance once and sets the user id, session timeout and device user properties. Each
 * method then logs one or more events through that shared tracker. A parameter bundle is added
 * only where a name, minute or position is passed on. Event names come from AnalyticsStrings,
 * except app start, which uses Firebase's predefined app-open event.
 */
package com.ixnezo.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnezo.service.DeviceService;
import com.ixnezo.vicam.BuildConfig;

public class FirebaseAnalyticsService implements AnalyticsService {

    /**
     * Shared by all methods; assigned once in the constructor and never replaced.
     */
    private final FirebaseAnalytics analyticsTracker;

    public FirebaseAnalyticsService(Context context, DeviceService deviceService) {
        // getInstance returns the app-wide Firebase Analytics object, so several services would
        // share one tracker and its user settings.
        analyticsTracker = FirebaseAnalytics.getInstance(context);

        // Set up user properties
        analyticsTracker.setUserId(deviceService.getDeviceId());
        // 10 * 60 * 1000 = 600000 ms, so more than ten minutes without activity starts a new
        // session instead of Firebase's default thirty.
        analyticsTracker.setSessionTimeoutDuration(10 * 60 * 1000); // 10 minutes
        // Firebase attaches user properties to events logged after they are set, so these values
        // describe the device and build behind every later event.
        analyticsTracker.setUserProperty("app_version", deviceService.getAppVersion());
        // FLAVOR is the Gradle product flavor of this build, letting reports be split by flavor.
        analyticsTracker.setUserProperty("app_flavor", BuildConfig.FLAVOR);
        analyticsTracker.setUserProperty("platform", deviceService.getOsType());
        analyticsTracker.setUserProperty("android_version", deviceService.getOsVersion());
        analyticsTracker.setUserProperty("device_model", deviceService.getModel());
        analyticsTracker.setUserProperty("device_manufacturer", deviceService.getManufacturer());
        analyticsTracker.setUserProperty("device_product", deviceService.getProduct());
    }

    @Override
    public void gamesLoaded() {
        // A null bundle logs the event without parameters; the same holds for every other null
        // passed below.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_GAMES_LOADED, null);
    }

    @Override
    public void permissionsAccepted() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_PERMISSIONS_ACCEPTED, null);
    }

    @Override
    public void permissionsDenied() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_PERMISSIONS_DENIED, null);
    }

    @Override
    public void appStarted() {
        // Uses Firebase's predefined app-open event name instead of a name from AnalyticsStrings.
        analyticsTracker.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
    }

    @Override
    public void appRestarted() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_APP_RESTARTED, null);
    }

    @Override
    public void appClosed() {
        // logEvent returns without waiting for an upload; Firebase stores events on the device and
        // sends them in batches.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_APP_CLOSED, null);
    }

    @Override
    public void tabSelect(String tabName) {
        Bundle bundle = new Bundle();
        // ITEM_ID is Firebase's standard item id parameter; here it carries the tab name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, tabName);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_TAB_SELECT, bundle);
        analyticsTracker.logEvent(AnalyticsStrings.TAB_INFO, null);
    }

    @Override
    public void dialogOpen(String dialogName) {
        // The open, accept and reject methods use the same ITEM_ID key, so one dialog name links
        // the three events.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, dialogName);
        analyticsTracker.logEvent(AnalyticsStrings.DIALOG_OPEN, bundle);
    }

    @Override
    public void dialogAccept(String dialogName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, dialogName);
        analyticsTracker.logEvent(AnalyticsStrings.DIALOG_ACCEPT, bundle);
    }

    @Override
    public void dialogReject(String dialogName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, dialogName);
        analyticsTracker.logEvent(AnalyticsStrings.DIALOG_REJECT, bundle);
    }

    @Override
    public void bellChecked() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_BELL_CHECKED, null);
    }

    @Override
    public void chooseCompetition(String competition) {
        Bundle bundle = new Bundle();
        // Competition and team choices follow the same pattern: the chosen name goes in ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, competition);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHOOSE_COMPETITION, bundle);
    }

    @Override
    public void chooseTeam1(String team1) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, team1);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHOOSE_TEAM1, bundle);
    }

    @Override
    public void chooseTeam2(String team2) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, team2);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHOOSE_TEAM2, bundle);
    }

    @Override
    public void zoomFarSelected() {
        // Zoom choice and confirmation events are logged with no parameters.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_FAR_SELECTED, null);
    }

    @Override
    public void zoomNearSelected() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_NEAR_SELECTED, null);
    }

    @Override
    public void zoomFarSet(int zoom) {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_FAR_SET, null);
    }

    @Override
    public void zoomNearSet(int zoom) {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_NEAR_SET, null);
    }

    @Override
    public void zoomAcknowledged() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_ACKNOWLEDGED, null);
    }

    @Override
    public void gameMinuteSelected(int minute) {
        Bundle bundle = new Bundle();
        // putInt makes the minute a numeric parameter: gameMinuteSelected(45) logs
        // game_minute_selected with item_id 45.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, minute);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_GAME_MINUTE_SELECTED, bundle);
    }

    @Override
    public void zoomScreenSelected() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_SCREEN_SELECTED, null);
    }

    @Override
    public void endGameSelected() {
        // Reported under the close_app_selected event name.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CLOSE_APP_SELECTED, null);
    }

    @Override
    public void filmSelected() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_FILM_SELECTED, null);
    }

    @Override
    public void interviewSelected() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_SELECTED, null);
    }

    @Override
    public void recordGamePressed() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_RECORD_GAME_PRESSED, null);
    }

    @Override
    public void cancelGamePressed() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CANCEL_GAME_PRESSED, null);
    }

    @Override
    public void sceneActionChosen(String actionName) {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_SCENE_ACTION_CHOSEN, null);
    }

    @Override
    public void sceneActionCancel() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_SCENE_TEAM2_CHOSEN, null);
    }

    @Override
    public void changeGameScoreMinuteChosen() {
        // The score and minute edit events carry no parameters, so reports tell choosing,
        // confirming and cancelling apart only by event name.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_CHOSEN, null);
    }

    @Override
    public void changeGameScoreMinuteAck() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_ACK, null);
    }

    @Override
    public void changeGameScoreMinuteCancel() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_CANCEL, null);
    }

    @Override
    public void gameScoreChanged() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_GAME_SCORE_CHANGED, null);
    }

    @Override
    public void gameMinuteChanged() {
        // Carries no minute, unlike gameMinuteSelected.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_GAME_MINUTE_CHANGED, null);
    }

    @Override
    public void zoomSwitchChosen(String zoomStage) {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_ZOOM_SWITCH_CHOSEN, null);
    }

    @Override
    public void stopGameStageChosen() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_STOP_GAME_STAGE_CHOSEN, null);
    }

    @Override
    public void interviewRecordScreenEnter() {
        // The interview screen, recording and edit methods below all log events with no
        // parameters.
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_SCREEN_ENTER, null);
    }

    @Override
    public void interviewRecordScreenLeave() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_SCREEN_LEAVE, null);
    }

    @Override
    public void interviewRecordStart() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_START, null);
    }

    @Override
    public void interviewRecordStop() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_STOP, null);
    }

    @Override
    public void interviewRecordZoomOut() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_ZOOM_OUT, null);
    }

    @Override
    public void interviewRecordZoomIn() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_RECORD_ZOOM_IN, null);
    }

    @Override
    public void interviewCenterDelete() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_CENTER_DELETE, null);
    }

    @Override
    public void interviewCenterEdit() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_CENTER_EDIT, null);
    }

    @Override
    public void interviewEditConfirm() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_CONFIRM, null);
    }

    @Override
    public void interviewEditCancel() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_CANCEL, null);
    }

    @Override
    public void interviewEditStartMarkMove() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_START_MARK_MOVE, null);
    }

    @Override
    public void interviewEditStopMarkMove() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_STOP_MARK_MOVE, null);
    }

    @Override
    public void interviewEditStartPlay() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_START_PLAY, null);
    }

    @Override
    public void interviewEditStopPlay() {
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_INTERVIEW_EDIT_STOP_PLAY, null);
    }

    @Override
    public void focus(float x, float y) {
        Bundle bundle = new Bundle();
        // x and y go under two keys of one bundle: focus(0.25f, 0.75f) logs focus with
        // focus_location_x 0.25 and focus_location_y 0.75.
        bundle.putFloat(AnalyticsStrings.EVENT_FOCUS_LOCATION_X, x);
        bundle.putFloat(AnalyticsStrings.EVENT_FOCUS_LOCATION_Y, y);
        analyticsTracker.logEvent(AnalyticsStrings.EVENT_FOCUS, bundle);
    }

}
