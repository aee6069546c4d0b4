/*
 * Declares one method per app event or user action that screens report, so callers do not depend
 * on the tracking backend. FirebaseAnalyticsService implements it by logging each call as a
 * Firebase event, named mostly from AnalyticsStrings. Only some methods add a parameter bundle.
 */
package com.ixnezo.analytics;

public interface AnalyticsService {

    /**
     * The Firebase implementation reports appStarted under Firebase's predefined app-open event,
     * not under a custom name.
     */
    void appStarted();
    void appRestarted();
    void appClosed();

    void tabSelect(String tabName);

    void permissionsAccepted();
    void permissionsDenied();
    void gamesLoaded();

    /**
     * Takes a position as two floats; the Firebase implementation sends x and y as two parameters
     * of one focus event.
     */
    void focus(float x, float y);

    void bellChecked();
    void chooseCompetition(String competition);
    void chooseTeam1(String team1);
    void chooseTeam2(String team2);

    void filmSelected();
    void interviewSelected();

    // Events of opening dialogs:
    void dialogOpen(String dialogName);
    void dialogAccept(String dialogName);
    void dialogReject(String dialogName);

    void zoomFarSelected();
    void zoomNearSelected();
    void zoomFarSet(int value);
    void zoomNearSet(int value);
    void zoomAcknowledged();

    /**
     * The Firebase implementation sends the minute as an integer item id, so 45 becomes item_id
     * 45.
     */
    void gameMinuteSelected(int value);
    void gameMinuteChanged();
    void zoomScreenSelected();
    void endGameSelected();

    void recordGamePressed();
    void cancelGamePressed();

    // Game actions:
    void sceneActionChosen(String action);
    void sceneActionCancel();

    void changeGameScoreMinuteChosen();
    void changeGameScoreMinuteAck();
    void changeGameScoreMinuteCancel();
    void gameScoreChanged();

    void zoomSwitchChosen(String zoomStage);

    void stopGameStageChosen();

    // Interview recording:
    void interviewRecordScreenEnter();
    void interviewRecordScreenLeave();
    void interviewRecordStart();
    void interviewRecordStop();
    void interviewRecordZoomIn();
    void interviewRecordZoomOut();

    // Interview center
    void interviewCenterDelete();

    // Interview edit:
    void interviewCenterEdit();

    void interviewEditConfirm();
    void interviewEditCancel();
    void interviewEditStartMarkMove();
    void interviewEditStopMarkMove();
    void interviewEditStartPlay();
    void interviewEditStopPlay();
}
