package com.ixnezo.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixnezo.service.DeviceService;

/**
 * Reports each app event to Google Analytics as an event hit through one tracker. Callers choose
 * only category and action strings; no label or value is ever set.
 */
public class GoogleAnalyticsService implements AnalyticsService {
	private final Tracker tracker;

	/**
	 * service_id_id goes to newTracker(int), so it is a tracker configuration resource id, not a
	 * property id string.
	 */
	public GoogleAnalyticsService(final Context context, final DeviceService deviceService, final int service_id_id) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(service_id_id);
		// These values are set once, before any hit is sent, so every event from this tracker goes
		// out after them.
		tracker.setAppVersion(deviceService.getAppVersion());
		tracker.set("app_flavor", "fupacam");
		tracker.set("platform", deviceService.getOsType());
		tracker.set("android_version", deviceService.getOsVersion());
		tracker.set("device_model", deviceService.getModel());
		tracker.set("device_manufacturer", deviceService.getManufacturer());
		tracker.set("device_product", deviceService.getProduct());
	}

	@Override
	public void gamesLoaded() {
		// Category-only event. The category string is the key reports group on, so renaming it
		// splits the data.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("games_loaded")
				.build());
	}

	@Override
	public void permissionsAccepted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("permissions_accepted")
				.build());
	}

	@Override
	public void permissionsDenied() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("permissions_denied")
				.build());
	}

	@Override
	public void appStarted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("app_started")
				.build());
	}

	@Override
	public void appRestarted() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("ap_restarted")
				.build());
	}

	@Override
	public void appClosed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("app_closed")
				.build());
	}

	@Override
	public void tabSelect(final String name) {
		// Here the caller's name is the category and the fixed string is the action. This is the
		// reverse of the choose* methods, so reports group by tab name first.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction("tab_select")
				.build());
	}

	@Override
	public void dialogOpen(final String name) {
		// Same layout as tabSelect: the dialog name is the category and the action tells open,
		// accept and reject apart.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction("dialog_open")
				.build());
	}

	@Override
	public void dialogAccept(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction("dialog_accept")
				.build());
	}

	@Override
	public void dialogReject(final String name) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(name)
				.setAction("dialog_reject")
				.build());
	}


	@Override
	public void bellChecked() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("bell_checked")
				.build());
	}

	@Override
	public void chooseCompetition(String comp) {
		// Fixed category with the caller's value as the action, so each competition shows as an
		// action under one category.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("choose_competition")
				.setAction(comp)
				.build());
	}

	@Override
	public void chooseTeam1(String team1) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("choose_team1")
				.setAction(team1)
				.build());
	}

	@Override
	public void chooseTeam2(String team2) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("choose_team2")
				.setAction(team2)
				.build());
	}

	@Override
	public void focus(float x, float y) {
		// No separator follows "focus_location". For example, x=0.5 and y=0.25 give the action
		// "focus_location0.5,0.25".
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("focus")
				.setAction("focus_location" + x + "," + y)
				.build());
	}

	@Override
	public void zoomFarSelected() {
		// The action is set to an empty string here, while category-only events leave it unset.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_far_selected")
				.setAction("")
				.build());
	}

	@Override
	public void zoomNearSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_near_selected")
				.setAction("")
				.build());
	}

	@Override
	public void zoomFarSet(int far) {
		// The value is embedded in the action text. For example, far=3 gives "zoom_value 3", so
		// each distinct value is a separate action.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_far_set")
				.setAction("zoom_value " + far)
				.build());
	}

	@Override
	public void zoomNearSet(int near) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_near_set")
				.setAction("zoom_value " + near)
				.build());
	}

	@Override
	public void zoomAcknowledged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_acknowledged")
				.build());
	}

	@Override
	public void gameMinuteSelected(int minutes) {
		// For example, minutes=45 gives the action "minute_value 45".
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("game_minute_selected")
				.setAction("minute_value " + minutes)
				.build());
	}

	@Override
	public void zoomScreenSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_screen_selected")
				.build());
	}

	@Override
	public void endGameSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("close_app_selected")
				.build());
	}

	@Override
	public void filmSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("film_selected")
				.build());
	}

	@Override
	public void interviewSelected() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_selected")
				.build());
	}

	@Override
	public void recordGamePressed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("record_game_pressed")
				.build());
	}

	@Override
	public void cancelGamePressed() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("cancel_game_pressed")
				.build());
	}

	@Override
	public void sceneActionChosen(String action) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("scene_action_chosen")
				.setAction(action)
				.build());
	}

	@Override
	public void sceneActionCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("scene_team2_chosen")
				.build());
	}

	@Override
	public void changeGameScoreMinuteChosen() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("change_game_score_minute_chosen")
				.build());
	}

	@Override
	public void changeGameScoreMinuteAck() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("change_game_score_minute_ack")
				.build());
	}

	@Override
	public void changeGameScoreMinuteCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("change_game_score_minute_cancel")
				.build());
	}

	@Override
	public void gameScoreChanged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("game_score_changed")
				.build());
	}

	@Override
	public void gameMinuteChanged() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("game_minute_changed")
				.build());
	}

	@Override
	public void zoomSwitchChosen(String string) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("zoom_switch_chosen")
				.build());
	}

	@Override
	public void stopGameStageChosen() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("stop_game_stage_chosen")
				.build());
	}

	@Override
	public void interviewRecordScreenEnter() {
		// The interview events below are all category-only. The category is the sole identifier of
		// each event.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_screen_enter")
				.build());
	}

	@Override
	public void interviewRecordScreenLeave() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_screen_leave")
				.build());
	}

	@Override
	public void interviewRecordStart() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_start")
				.build());
	}

	@Override
	public void interviewRecordStop() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_stop")
				.build());
	}

	@Override
	public void interviewRecordZoomOut() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_zoom_out")
				.build());
	}

	@Override
	public void interviewRecordZoomIn() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_record_zoom_in")
				.build());
	}

	@Override
	public void interviewCenterDelete() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_center_delete")
				.build());
	}

	@Override
	public void interviewCenterEdit() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_center_edit")
				.build());
	}

	@Override
	public void interviewEditConfirm() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_confirm")
				.build());
	}

	@Override
	public void interviewEditCancel() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_cancel")
				.build());
	}

	@Override
	public void interviewEditStartMarkMove() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_start_mark_move")
				.build());
	}

	@Override
	public void interviewEditStopMarkMove() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_stop_mark_move")
				.build());
	}

	@Override
	public void interviewEditStartPlay() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_start_play")
				.build());
	}

	@Override
	public void interviewEditStopPlay() {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("interview_edit_stop_play")
				.build());
	}
}
