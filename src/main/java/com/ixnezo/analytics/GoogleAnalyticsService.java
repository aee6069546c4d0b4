/*
 * Sends the app's screen, recording and interview events to Google Analytics through one Tracker
 * built in the constructor. The constructor tags that tracker with the app version, build flavor
 * and device details, and the tracker attaches these to every later hit. Each event method builds
 * one fresh event hit and hands it to the tracker. Events with no argument set only a category.
 * Tab and dialog events put the caller's name in the category and a fixed action. Events that
 * carry a choice or a number put that value in the action.
 */
package com.ixnezo.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixnezo.service.DeviceService;
import com.ixnezo.vicam.BuildConfig;

public class GoogleAnalyticsService implements AnalyticsService {
	/**
	 * The only state shared by the event methods; created once in the constructor and final, so
	 * every hit from an instance carries the same app and device values.
	 */
	private final Tracker tracker;

	/**
	 * service_id_id is passed to newTracker, which in the Google Analytics SDK takes the resource
	 * id of a tracker XML configuration, not a tracking id string.
	 */
	public GoogleAnalyticsService(final Context context, final DeviceService deviceService, final int service_id_id) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(service_id_id);
		// Values set on the tracker here, including the custom keys below, are sent with every
		// later hit rather than once, so they must be set before any event method runs.
		tracker.setAppVersion(deviceService.getAppVersion());
		// BuildConfig.FLAVOR is the Gradle product flavor compiled into the app, so builds of
		// different flavors can be told apart in reports.
		tracker.set("app_flavor", BuildConfig.FLAVOR);
		tracker.set("platform", deviceService.getOsType());
		tracker.set("android_version", deviceService.getOsVersion());
		tracker.set("device_model", deviceService.getModel());
		tracker.set("device_manufacturer", deviceService.getManufacturer());
		tracker.set("device_product", deviceService.getProduct());
	}

	/**
	 * Each event method creates a new EventBuilder, so no category or action set for one event can
	 * leak into the next.
	 */
	@Override
	public void gamesLoaded() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_GAMES_LOADED)
				.build());
	}

	@Override
	public void permissionsAccepted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_PERMISSIONS_ACCEPTED)
				.build());
	}

	@Override
	public void permissionsDenied() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_PERMISSIONS_DENIED)
				.build());
	}

	@Override
	public void appStarted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_APP_STARTED)
				.build());
	}

	@Override
	public void appRestarted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_APP_RESTARTED)
				.build());
	}

	@Override
	public void appClosed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_APP_CLOSED)
				.build());
	}

	/**
	 * Here the category is the caller's tab name and the action is fixed, so hits group by tab and
	 * every tab shares one action.
	 */
	@Override
	public void tabSelect(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction(AnalyticsStrings.EVENT_TAB_SELECT)
				.build());
	}

	/**
	 * The three dialog methods keep the dialog name as the category and vary only the action, so
	 * open, accept and reject counts for one dialog fall under the same category.
	 */
	@Override
	public void dialogOpen(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction(AnalyticsStrings.DIALOG_OPEN)
				.build());
	}

	@Override
	public void dialogAccept(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction(AnalyticsStrings.DIALOG_ACCEPT)
				.build());
	}

	@Override
	public void dialogReject(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction(AnalyticsStrings.DIALOG_REJECT)
				.build());
	}


	@Override
	public void bellChecked() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_BELL_CHECKED)
				.build());
	}

	/**
	 * The fixed category names the kind of choice and the chosen value goes in the action, so each
	 * distinct competition, team or scene action shows as its own action value.
	 */
	@Override
	public void chooseCompetition(String comp) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHOOSE_COMPETITION)
				.setAction(comp)
				.build());
	}

	@Override
	public void chooseTeam1(String team1) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHOOSE_TEAM1)
				.setAction(team1)
				.build());
	}

	@Override
	public void chooseTeam2(String team2) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHOOSE_TEAM2)
				.setAction(team2)
				.build());
	}

	/**
	 * The action is the location prefix followed by x, a comma and y, each formatted by
	 * Float.toString; for example x = 0.5f and y = 120f give the prefix followed by "0.5,120.0".
	 */
	@Override
	public void focus(float x, float y) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_FOCUS)
				.setAction(AnalyticsStrings.EVENT_FOCUS_LOCATION + x + "," + y)
				.build());
	}

	@Override
	public void zoomFarSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_FAR_SELECTED)
				.setAction("")
				.build());
	}

	@Override
	public void zoomNearSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_NEAR_SELECTED)
				.setAction("")
				.build());
	}

	/**
	 * The action is ZOOM_VALUE, a space, then the integer; far = 3 yields ZOOM_VALUE followed by "
	 * 3". zoomNearSet uses the same format, so near and far are told apart only by category.
	 */
	@Override
	public void zoomFarSet(int far) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_FAR_SET)
				.setAction(AnalyticsStrings.ZOOM_VALUE + " " + far)
				.build());
	}

	@Override
	public void zoomNearSet(int near) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_NEAR_SET)
				.setAction(AnalyticsStrings.ZOOM_VALUE + " " + near)
				.build());
	}

	@Override
	public void zoomAcknowledged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_ACKNOWLEDGED)
				.build());
	}

	/**
	 * Same format as the zoom setters: minutes = 45 gives MINUTE_VALUE followed by " 45".
	 */
	@Override
	public void gameMinuteSelected(int minutes) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_GAME_MINUTE_SELECTED)
				.setAction(AnalyticsStrings.MINUTE_VALUE + " " + minutes)
				.build());
	}

	@Override
	public void zoomScreenSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_SCREEN_SELECTED)
				.build());
	}

	@Override
	public void endGameSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CLOSE_APP_SELECTED)
				.build());
	}

	@Override
	public void filmSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_FILM_SELECTED)
				.build());
	}

	@Override
	public void interviewSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_SELECTED)
				.build());
	}

	@Override
	public void recordGamePressed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_RECORD_GAME_PRESSED)
				.build());
	}

	@Override
	public void cancelGamePressed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CANCEL_GAME_PRESSED)
				.build());
	}

	@Override
	public void sceneActionChosen(String action) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_SCENE_ACTION_CHOSEN)
				.setAction(action)
				.build());
	}

	@Override
	public void sceneActionCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_SCENE_TEAM2_CHOSEN)
				.build());
	}

	/**
	 * The chosen, ack and cancel steps of this flow each have their own category, so which
	 * category arrives after a chosen hit tells how the flow ended.
	 */
	@Override
	public void changeGameScoreMinuteChosen() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_CHOSEN)
				.build());
	}

	@Override
	public void changeGameScoreMinuteAck() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_ACK)
				.build());
	}

	@Override
	public void changeGameScoreMinuteCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_CHANGE_GAME_SCORE_MINUTE_CANCEL)
				.build());
	}

	@Override
	public void gameScoreChanged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_GAME_SCORE_CHANGED)
				.build());
	}

	@Override
	public void gameMinuteChanged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_GAME_MINUTE_CHANGED)
				.build());
	}

	@Override
	public void zoomSwitchChosen(String string) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_ZOOM_SWITCH_CHOSEN)
				.build());
	}

	@Override
	public void stopGameStageChosen() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_STOP_GAME_STAGE_CHOSEN)
				.build());
	}

	/**
	 * Entering and leaving the record screen, and starting and stopping a recording, are logged as
	 * separate hits with no duration attached, so any time span can only come from comparing hit
	 * times.
	 */
	@Override
	public void interviewRecordScreenEnter() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_SCREEN_ENTER)
				.build());
	}

	@Override
	public void interviewRecordScreenLeave() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_SCREEN_LEAVE)
				.build());
	}

	@Override
	public void interviewRecordStart() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_START)
				.build());
	}

	@Override
	public void interviewRecordStop() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_STOP)
				.build());
	}

	@Override
	public void interviewRecordZoomOut() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_ZOOM_OUT)
				.build());
	}

	@Override
	public void interviewRecordZoomIn() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_RECORD_ZOOM_IN)
				.build());
	}

	/**
	 * Delete and edit from the interview center are single category-only hits; nothing identifying
	 * the interview is sent.
	 */
	@Override
	public void interviewCenterDelete() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_CENTER_DELETE)
				.build());
	}

	@Override
	public void interviewCenterEdit() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_CENTER_EDIT)
				.build());
	}

	@Override
	public void interviewEditConfirm() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_CONFIRM)
				.build());
	}

	@Override
	public void interviewEditCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_CANCEL)
				.build());
	}

	/**
	 * Start and stop of mark moves and of playback are separate hits; nothing here checks that a
	 * stop follows a start, so unmatched starts or stops can appear in the data.
	 */
	@Override
	public void interviewEditStartMarkMove() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_START_MARK_MOVE)
				.build());
	}

	@Override
	public void interviewEditStopMarkMove() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_STOP_MARK_MOVE)
				.build());
	}

	@Override
	public void interviewEditStartPlay() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_START_PLAY)
				.build());
	}

	@Override
	public void interviewEditStopPlay() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(AnalyticsStrings.EVENT_INTERVIEW_EDIT_STOP_PLAY)
				.build());
	}
}
