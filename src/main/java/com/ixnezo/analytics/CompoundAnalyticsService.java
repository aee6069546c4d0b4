/*
 * Fans each analytics event out to a fixed set of AnalyticsService instances, so callers hold one
 * object and every event reaches every delegate. The constructor captures the delegates once, and
 * each interface method walks that list in order with the same arguments it received. Nothing is
 * buffered, filtered or returned; each call finishes only after every delegate has handled it.
 * Because delegates are called one after another on the caller's thread, a delegate that throws
 * stops the event from reaching the ones after it.
 */
package com.ixnezo.analytics;

import android.support.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;

/**
 * Delegates receive events in the order they were given to the constructor, so a service passed
 * twice records each event twice, and an empty argument list turns every method into a no-op.
 */
public class CompoundAnalyticsService implements AnalyticsService {

    /**
     * Fixed-size list backed by the constructor's varargs array: adding or removing fails, and a
     * caller that passed its own array and later replaces an element changes which service gets
     * later events.
     */
    private final List<AnalyticsService> services;


    /**
     * The annotation is only a hint to tooling; an explicitly passed null array makes
     * Arrays.asList throw here, while null elements are accepted and only fail when the first
     * event reaches them.
     */
    public CompoundAnalyticsService(@NonNull AnalyticsService... analyticsServices) {
        this.services = Arrays.asList(analyticsServices);
    }


    @Override
    public void permissionsAccepted() {
        // For new CompoundAnalyticsService(a, b), this calls a.permissionsAccepted() and then
        // b.permissionsAccepted(); if a throws, b is never called and the exception reaches the
        // caller.
        Stream.of(services).forEach(service -> service.permissionsAccepted());
    }

    @Override
    public void gamesLoaded() {
        Stream.of(services).forEach(service -> service.gamesLoaded());
    }

    @Override
    public void permissionsDenied() {
        Stream.of(services).forEach(service -> service.permissionsDenied());
    }


    @Override
    public void appStarted() {
        Stream.of(services).forEach(service -> service.appStarted());
    }

    @Override
    public void appRestarted() {
        Stream.of(services).forEach(service -> service.appRestarted());
    }

    @Override
    public void appClosed() {
        Stream.of(services).forEach(service -> service.appClosed());
    }

    @Override
    public void tabSelect(String tabName) {
        // The tab name is handed to each delegate unchanged, including null, so any validation or
        // normalisation belongs in the delegates.
        Stream.of(services).forEach(service -> service.tabSelect(tabName));
    }

    @Override
    public void dialogOpen(String dialogName) {
        // Every delegate sees the same dialog name, so dialogOpen, dialogAccept and dialogReject
        // events for one dialog stay matched in each delegate's records.
        Stream.of(services).forEach(service -> service.dialogOpen(dialogName));
    }

    @Override
    public void dialogAccept(String dialogName) {
        Stream.of(services).forEach(service -> service.dialogAccept(dialogName));
    }

    @Override
    public void dialogReject(String dialogName) {
        Stream.of(services).forEach(service -> service.dialogReject(dialogName));
    }


    @Override
    public void bellChecked() {
        Stream.of(services).forEach(service -> service.bellChecked());
    }

    @Override
    public void chooseCompetition(String comp) {
        // The competition and team names in this and the next two methods pass through as given;
        // no method here checks that they agree with each other.
        Stream.of(services).forEach(service -> service.chooseCompetition(comp));
    }

    @Override
    public void chooseTeam1(String t1) {
        Stream.of(services).forEach(service -> service.chooseTeam1(t1));
    }

    @Override
    public void chooseTeam2(String t2) {
        Stream.of(services).forEach(service -> service.chooseTeam2(t2));
    }

    @Override
    public void zoomFarSelected() {
        Stream.of(services).forEach(service -> service.zoomFarSelected());
    }

    @Override
    public void zoomNearSelected() {
        Stream.of(services).forEach(service -> service.zoomNearSelected());
    }

    @Override
    public void zoomFarSet(int zoom) {
        // The zoom level is forwarded as the raw int with no range check, so a value of 0 or a
        // negative value reaches every delegate as is.
        Stream.of(services).forEach(service -> service.zoomFarSet(zoom));

    }

    @Override
    public void zoomNearSet(int zoom) {
        Stream.of(services).forEach(service -> service.zoomNearSet(zoom));
    }

    @Override
    public void zoomAcknowledged() {
        Stream.of(services).forEach(service -> service.zoomAcknowledged());
    }

    @Override
    public void gameMinuteSelected(int minute) {
        // The minute is passed through unchanged; the lambda reads the effectively final
        // parameter, which is why no copy is needed.
        Stream.of(services).forEach(service -> service.gameMinuteSelected(minute));
    }

    @Override
    public void zoomScreenSelected() {
        Stream.of(services).forEach(service -> service.zoomScreenSelected());

    }

    @Override
    public void endGameSelected() {
        Stream.of(services).forEach(service -> service.endGameSelected());
    }

    @Override
    public void filmSelected() {
        Stream.of(services).forEach(service -> service.filmSelected());
    }

    @Override
    public void interviewSelected() {
        Stream.of(services).forEach(service -> service.interviewSelected());
    }

    @Override
    public void recordGamePressed() {
        Stream.of(services).forEach(service -> service.recordGamePressed());
    }

    @Override
    public void cancelGamePressed() {
        Stream.of(services).forEach(service -> service.cancelGamePressed());
    }

    @Override
    public void sceneActionChosen(String actionName) {
        // Each delegate receives the identical action name string, so the same action is counted
        // under one key across all services.
        Stream.of(services).forEach(service -> service.sceneActionChosen(actionName));
    }

    @Override
    public void sceneActionCancel() {
        Stream.of(services).forEach(service -> service.sceneActionCancel());
    }

    @Override
    public void changeGameScoreMinuteChosen() {
        Stream.of(services).forEach(service -> service.changeGameScoreMinuteChosen());
    }

    @Override
    public void changeGameScoreMinuteAck() {

        // Like every other event, the acknowledgement is forwarded right away with no pairing
        // check against changeGameScoreMinuteChosen or the cancel event.
        Stream.of(services).forEach(service -> service.changeGameScoreMinuteAck());
    }

    @Override
    public void changeGameScoreMinuteCancel() {
        Stream.of(services).forEach(service -> service.changeGameScoreMinuteCancel());
    }

    @Override
    public void gameScoreChanged() {
        Stream.of(services).forEach(service -> service.gameScoreChanged());
    }

    @Override
    public void gameMinuteChanged() {
        Stream.of(services).forEach(service -> service.gameMinuteChanged());
    }

    @Override
    public void zoomSwitchChosen(String zoomStage) {
        Stream.of(services).forEach(service -> service.zoomSwitchChosen(zoomStage));
    }

    @Override
    public void stopGameStageChosen() {
        Stream.of(services).forEach(service -> service.stopGameStageChosen());
    }

    @Override
    public void interviewRecordScreenEnter() {
        Stream.of(services).forEach(service -> service.interviewRecordScreenEnter());
    }

    @Override
    public void interviewRecordScreenLeave() {
        Stream.of(services).forEach(service -> service.interviewRecordScreenLeave());
    }

    @Override
    public void interviewRecordStart() {
        // Start and stop of interview recording are forwarded separately and this class keeps no
        // state, so a delegate measuring recording length must pair the calls itself.
        Stream.of(services).forEach(service -> service.interviewRecordStart());
    }

    @Override
    public void interviewRecordStop() {
        Stream.of(services).forEach(service -> service.interviewRecordStop());
    }

    @Override
    public void interviewRecordZoomOut() {
        Stream.of(services).forEach(service -> service.interviewRecordZoomOut());
    }

    @Override
    public void interviewRecordZoomIn() {
        Stream.of(services).forEach(service -> service.interviewRecordZoomIn());
    }

    @Override
    public void interviewCenterDelete() {
        Stream.of(services).forEach(service -> service.interviewCenterDelete());
    }

    @Override
    public void interviewCenterEdit() {
        Stream.of(services).forEach(service -> service.interviewCenterEdit());
    }

    @Override
    public void interviewEditConfirm() {
        Stream.of(services).forEach(service -> service.interviewEditConfirm());
    }

    @Override
    public void interviewEditCancel() {
        Stream.of(services).forEach(service -> service.interviewEditCancel());
    }

    @Override
    public void interviewEditStartMarkMove() {
        Stream.of(services).forEach(service -> service.interviewEditStartMarkMove());
    }

    @Override
    public void interviewEditStopMarkMove() {
        Stream.of(services).forEach(service -> service.interviewEditStopMarkMove());
    }

    @Override
    public void interviewEditStartPlay() {
        Stream.of(services).forEach(service -> service.interviewEditStartPlay());
    }

    @Override
    public void interviewEditStopPlay() {
        Stream.of(services).forEach(service -> service.interviewEditStopPlay());
    }

    @Override
    public void focus(float x, float y) {
        // Both coordinates are forwarded as received floats in the same x, y order; no scaling or
        // clamping happens here, so the delegates decide what coordinate space they mean.
        Stream.of(services).forEach(service -> service.focus(x, y));
    }


}
