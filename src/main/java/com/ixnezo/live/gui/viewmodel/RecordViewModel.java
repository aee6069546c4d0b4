/*
 * Runs the live match-recording screen: it opens the camera, shows the preview, moves the game
 * through its halves and records tagged scenes with score and minute. Call the constructor first,
 * then init with the match data, then show. show opens the camera, builds the view on the first
 * call only and resumes or restarts recording, while hide stops the recorder. The start and pause
 * whistle handlers move the game state kept in the configuration fragment: beforeHalf1 to half1,
 * half1 to beforeHalf2, beforeHalf2 or afterHalf2 to half2, and half2 to afterHalf2. A team or
 * neutral button fixes the minute and opens a chooser of bookmarks, and picking one updates the
 * score, hands the scene to the video manager and publishes an event.
 */
package com.ixnezo.live.gui.viewmodel;

import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.base.Optional;
import com.ixnezo.base.Predicate;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.entities.Event;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.event.EventController;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.gui.BookmarkButton;
import com.ixnezo.live.gui.CameraPreview;
import com.ixnezo.live.gui.ChangeTimeScoreDialog;
import com.ixnezo.live.gui.ConfigurationFragment;
import com.ixnezo.live.gui.helper.AutofocusViewCallback;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.helper.MatchInfoProvider;
import com.ixnezo.live.gui.helper.UpdateTaskImpl;
import com.ixnezo.live.impl.CameraOpenException;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.util.Util;
import com.ixnezo.utils.ListUtils;
import com.ixnezo.utils.RunOnceConsumer;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements NewTimeScore so the score dialog can push new values back, and AutofocusViewCallback
 * so the zoom toggle is enabled again once autofocus reports back.
 */
public class RecordViewModel extends BaseObservable implements ChangeTimeScoreDialog.NewTimeScore, AutofocusViewCallback {

    /**
     * Polls whether an upload speed can be found and feeds the result into isUploadPossible; it
     * runs only between show and hide.
     */
    private final UpdateTaskImpl<Boolean> isUploadPossibleUpdateTask;
    private final SettingsService settingsService;
    private final Consumer<Void> cancelGameConsumer;
    private final ConfigurationFragment configurationFragment;
    private final FragmentActivity activity;
    private final Connector connector;
    private final ViewGroup root;
    private final CameraManager cameraManager;
    private final Consumer<Void> next;
    Logger log = LoggerFactory.getLogger(RecordViewModel.class);
    private final EventController eventController;
    /**
     * True while a tap-to-focus request is pending; allowFocus rejects new taps until the focus
     * callback clears it.
     */
    public final ObservableBoolean showTouchPoint  = new ObservableBoolean(false);
    /**
     * Raw view pixel coordinates of the last accepted tap, used for the marker rather than the
     * normalized focus point.
     */
    public final ObservableField<Integer> touchPointX = new ObservableField<>(0);
    public final ObservableField<Integer> touchPointY = new ObservableField<>(0);
    private CameraPreview preview;
    private final UploadSpeedTest uploadSpeedTest;

    /**
     * Makes repeated show or hide calls return early.
     */
    private boolean isShowing = false;
    private boolean showBreakMenu = true;
    private boolean showChooseActionDialog = false;
    private boolean recordingIsDone = false;
    private boolean isUploadPossible = true;
    private MatchInfoProvider.State mState = MatchInfoProvider.State.beforeHalf1;

    private VideoManager mVideoManager = null;

    private DisplayTimeUpdater mUpdater;

    /**
     * Set by hide; tells the next show to start recording again.
     */
    private boolean requiresVideoRecordingStart;

    /**
     * Set by init and still 0 until it runs; the team ids choose the names and the id sent with
     * each scene.
     */
    private long team1Id = 0, team2Id = 0, ligaId = 0;
    private int team1Score = 0, team2Score = 0;
    private PostGame pGame = null;
    /**
     * mCurMin follows the time updater's listener and stamps every published event.
     */
    private int mCurMin = 0, mCurAddMin = 0;
    /**
     * Time of the click that opened the chooser; it is passed to the video manager as the scene
     * moment.
     */
    private long lastAction = 0;
    private boolean isActionTeam1 = true;
    /**
     * Frozen when the chooser opens, so a scene keeps the minute of the click and not of the later
     * pick; both click handlers reset the added time to 0.
     */
    private long actionTimeMin = 0, actionAdActionTime = 0;
    private View mStart, mOverlay, mPauseButton;
    private Team team;
    private TextView mTvScore;
    /**
     * Time of the last accepted click, used by isFlicker to debounce.
     */
    private long lastClick = 0;
    private boolean isHalfBreak = false;
    /**
     * Keeps initView to a single run, so the preview is added to the layout only once.
     */
    private boolean isFirstShown = true;
    private Optional<Long> gameId;
    private boolean isNoTeamAction;
    /**
     * Starts the recorder on the first start whistle only; later whistles skip it, and show
     * restarts the recorder after a hide.
     */
    private RunOnceConsumer<Void> startVideoRecordingOnce = new RunOnceConsumer<>(ignored -> mVideoManager.start());
    private UploadQueueInfoService uploadQueueInfoService;
    private long mCurStart;
    private Optional<UnfinishedGame> unfinishedGame;

    private AnalyticsService analyticsService;
    /**
     * Minute the clock is moved to at the start whistle; it comes from init and is replaced when
     * the score dialog sets a new minute.
     */
    private int mTargetMinute;

    /**
     * Only stores collaborators and builds the upload poller. init should run before show, because
     * initView reads the team ids and the start whistle reads unfinishedGame.
     */
    public RecordViewModel(final FragmentActivity activity,
			   final ConfigurationFragment configurationFragment,
                           final Connector connector,
                           final EventController eventController,
                           final ViewGroup root,
                           final CameraManager cameraManager,
                           final VideoManager videoManager,
                           final Consumer<Void> next,
                           final UploadQueueInfoService uploadQueueInfoService,
                           final DisplayTimeUpdater timeUpdater,
                           final SettingsService settingsService,
                           final Consumer<Void> cancelGameConsumer,
                           final UploadSpeedTest uploadSpeedTest,
                           final AnalyticsService analyticsService) {

	this.settingsService = settingsService;
        this.cancelGameConsumer = cancelGameConsumer;

	this.configurationFragment = configurationFragment;
	this.activity = activity;
	this.connector = connector;
	this.root = root;
	this.cameraManager = cameraManager;

        this.mVideoManager = videoManager;

        this.next = next;
        this.uploadQueueInfoService = uploadQueueInfoService;
        this.mUpdater = timeUpdater;

        this.eventController = eventController;
        this.uploadSpeedTest = uploadSpeedTest;
        this.analyticsService = analyticsService;

        // The supplier reports true when findUploadSpeed returns a value; 10000 is the interval
        // handed to UpdateTaskImpl.
        this.isUploadPossibleUpdateTask = new UpdateTaskImpl<>(o -> setIsUploadPossible((boolean) o),
                () -> uploadSpeedTest.findUploadSpeed().isPresent(), 10000);
        log.debug("CONSTRUCT done! activity " + this.activity);
    }

    /**
     * Only stores and logs the match parameters; no view is touched until show.
     */
    public void init(long competitionId, long team1Id, long team2Id, Optional<Long> gameId, int minute,
                     Optional<UnfinishedGame> unfinishedGame, PostGame pGame) {
        this.pGame = pGame;
        this.ligaId = competitionId;
        this.team1Id = team1Id;
        this.team2Id = team2Id;
        this.gameId = gameId;
        this.mTargetMinute = minute;
        this.unfinishedGame = unfinishedGame;
        log.debug("ligaId " + ligaId + " t1Id " + team1Id + " t2Id " + team2Id + " gameId " + gameId + " minute " + minute);
    }

    public void show(){

	// A second show without a hide in between would open the camera again.
	if(isShowing)
        {
	    return;
        }
        isShowing = true;

	// Registered before open so autofocus can reach this class as soon as the camera runs.
	cameraManager.setAutofocusViewCallback(this);
	try	{
	    cameraManager.open();
	} catch (CameraOpenException e)	{
	    log.error("CameraOpenException " + e.getMessage(), e);
	    showCameraOpenFailedDialog();
	    return;
	}

	// initView needs the opened camera, because the preview is created from the camera manager's
	// camera.
	if(isFirstShown) {
	    initView();
            isFirstShown = false;
	}

	log.debug("preview " + preview);
	if(preview != null) {
	    preview.restart();
        }

        // During a half break the video manager is not resumed; the whistle resumes play instead.
        if(!isHalfBreak()) {
            mVideoManager.resumeApp();
        }

        // This is set only by hide, and only after the start whistle, so no show before it starts
        // recording. After the screen comes back, recording is restarted and the start time is
        // pushed to the configuration fragment again.
        if(requiresVideoRecordingStart) {
            mVideoManager.start();
            configurationFragment.setStartTime(mVideoManager.getStartTime());
	}
        // The upload check runs only while the screen is showing.
        isUploadPossibleUpdateTask.startUpdates();
    }

    /**
     * Not cancelable, so OK is the only way out, and it finishes the activity.
     */
    private void showCameraOpenFailedDialog() {
	final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogStyle);
	builder.setCancelable(false);
	builder.setMessage(R.string.lbl_open_camera_failed);

	builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
	});

	final AlertDialog dialog = builder.create();
	FullScreenDialogWrapper.wrap(dialog).show();
    }

    /**
     * Stopping the recorder here is what makes show restart it through
     * requiresVideoRecordingStart, once the start whistle has started it.
     */
    public void hide(){
	// Without this guard the recorder would be stopped twice.
	if(! isShowing)
        {
	    return;
        }
        isShowing = false;
	mVideoManager.getMediaRecorder().stop(true);
        // Any state after the first whistle sets the flag, half breaks included, so the next show
        // restarts recording even in a break.
        requiresVideoRecordingStart = configurationFragment.getGameState() != MatchInfoProvider.State.beforeHalf1;
        isUploadPossibleUpdateTask.stopUpdates();
    }

    public View.OnClickListener onCancelGameClick() {
	// The click is delegated; the consumer gets null.
	return v -> cancelGameConsumer.accept(null);
    }

    /**
     * Fills the team names, then builds the camera preview and inserts it at index 0 of the frame
     * layout, so it is drawn below the other children. Caches the whistle, overlay, pause and
     * score views and binds the clock's minute to currentMinute.
     */
    private void initView() {

	// A missing team or club throws here; the names stay unset and the error is only logged, so
	// the rest of the view is still built.
	try {

	    final String t1Nam = connector.getClub(connector.getTeam(team1Id).getClubid()).getName();
	    final String t2Nam = connector.getClub(connector.getTeam(team2Id).getClubid()).getName();
	    log.debug("t1Nam " + t1Nam + " t2Nam " + t2Nam);

            final TextView tv1 = (TextView) findViewById(R.id.t1Name);
            final TextView tv2 = (TextView) findViewById(R.id.t2Name);
            tv1.setText(connector.getClub(connector.getTeam(team1Id).getClubid()).getName());
            tv2.setText(connector.getClub(connector.getTeam(team2Id).getClubid()).getName());

	} catch (final NullPointerException e) {
	    log.error("Error loading Images NullPointerException " + e.getMessage(), e);
	}

	preview = new CameraPreview(getActivity(), mVideoManager.getCameraManager().getCamera());
	mVideoManager.setPreview(preview);
        // Acts only on ACTION_UP but returns true for every event, so the preview consumes all
        // touches.
        preview.setOnTouchListener((v, event) -> {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(cameraManager == null) {
                        log.info("Camera manager is null");
                    } else if (allowFocus()) {
                        // normalizeTouch maps the view pixel to the point passed to the camera's
                        // focus; analytics gets the same point.
                        final CameraPreview.NormalizedTouchPoint touchPoint = preview.normalizeTouch(Math.round(event.getX()), Math.round(event.getY()));
                        cameraManager.focus(
                                        touchPoint.x,
                                        touchPoint.y,
                                        ignored -> showTouchPoint.set(false));
                        analyticsService.focus(touchPoint.x, touchPoint.y);
                        showTouchPoint.set(true);
                        touchPointX.set((int)event.getX());
                        touchPointY.set((int)event.getY());
                    }
                }
                return true;
            }
        );

        final FrameLayout layout = (FrameLayout) findViewById(R.id.parent_record_view);
        layout.addView(preview, 0);

        mTvScore = (TextView) findViewById(R.id.tv_score);
	mStart = findViewById(R.id.startButton);
	mOverlay = findViewById(R.id.overlay);
	mPauseButton = findViewById(R.id.endButton);

	// The added-minute value from the updater is dropped; only the base minute is bound.
	mUpdater.setListener((min, addMin) -> setCurrentMinute(min));
    }

    private boolean allowFocus() {
        return !showTouchPoint.get();
    }

    /**
     * Looks the id up inside root only, not in the whole activity.
     */
    private View findViewById(int btnSettings) {
	return root.findViewById(btnSettings);
    }

    /**
     * Sets the neutral button to INVISIBLE, so it keeps its space, when no bookmark in the
     * settings is marked no-team.
     */
    private void hideNeutralActionButtonWhenNoActionIsAvailable() {
	final Settings settings = settingsService.loadSettings();
	findViewById(R.id.btn_neutral_action).setVisibility(ListUtils.where(settings.getBookmarks(), bookmark -> bookmark.isNoTeam()).isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Rebuilds both button rows from scratch on every call, so buttons from a previous chooser
     * never pile up.
     */
    private void setupActionOverlay(final List<Bookmark> bm) {

        final ViewGroup vg1 = (ViewGroup) findViewById(R.id.overlay_action_button_container_1);
        final ViewGroup vg2 = (ViewGroup) findViewById(R.id.overlay_action_button_container_2);
        vg1.removeAllViews();
        vg2.removeAllViews();
        // The second row stays hidden unless a button is put into it.
        vg2.setVisibility(View.GONE);

	// Bookmarks named Interview, in any letter case, are skipped and get no button.
	int breakSize = 0;
	for (final Bookmark bmrk : bm) {
	    if (!bmrk.getName().equalsIgnoreCase("Interview"))
		breakSize++;
	}

	// buttons from this index on go to the second row
	breakSize = breakSize == 4 ? 2 : 3;

        // The index counts every bookmark, Interview ones included, so the row split depends on
        // position in the full list. With four non-Interview bookmarks, positions 0 and 1 go to
        // row one; with five, positions 0 to 2 do.
        for (int i = 0; i < bm.size(); i++) {
                final Bookmark bMark = bm.get(i);
                log.debug("bMark " + bMark.getName() + " preroll " + bMark.getVorlauf() + " postroll " + bMark.getNachlauf());

                if (!bMark.getName().equalsIgnoreCase("Interview")) {
                	 final BookmarkButton bmb = new BookmarkButton(getActivity(), bm.get(i));
                	 bmb.setOnClickListener(v -> action(v));
				if (i >= breakSize) {
					vg2.addView(bmb);
					vg2.setVisibility(View.VISIBLE);
				}

                	 else
					    vg1.addView(bmb);
            }
        }
    }

    /**
     * Start whistle. It starts the clock at the target minute, shows the pause and zoom controls
     * and starts recording once. It then moves the game state forward and publishes a start event.
     */
    public View.OnClickListener onStartClick() {
	return v -> {
            setIsHalfBreak(false);
            // A start time of 0 means the recorder has not run yet, so on the first whistle the
            // fragment gets the click time.
            configurationFragment.setStartTime(mVideoManager.getStartTime() == 0 ? System.currentTimeMillis() : mVideoManager.getStartTime());

            log.debug("mTargetMinute " + mTargetMinute);
            mCurStart = mVideoManager.getStartTime() == 0 ? System.currentTimeMillis() : mVideoManager.getStartTime();
            // The clock is moved to the target minute before it starts, so a game resumed at
            // minute 45 counts on from 45.
            mUpdater.adjustMin(mTargetMinute);
            mUpdater.start(configurationFragment);
            updateScore();
            showPauseWhistle();
            showZoomControl();
            findViewById(R.id.upload_indicator_group).setVisibility(View.VISIBLE);
            startVideoRecordingOnce.acceptOnce(null);

	    // Only the first whistle comes from beforeHalf1; it moves to half1 and, for a resumed
	    // unfinished game, restores the home and away scores.
	    if (configurationFragment.getGameState() == MatchInfoProvider.State.beforeHalf1) {
		final long startTime = mVideoManager.getStartTime();
		final PostGame pgame = new PostGame();
		pgame.setDate(new Date(startTime));
		pgame.setCompetition(ligaId);
		log.debug("server url: {}", settingsService.loadSettings().getServerUrl());
		pgame.setServerUrl(settingsService.loadSettings().getServerUrl());
		configurationFragment.setGameState(MatchInfoProvider.State.half1);

		log.debug("ligaId " + ligaId + " t1id " + team1Id + " t2id " + team2Id);
                if (unfinishedGame.isPresent()) {
                    team1Score = unfinishedGame.getValue().getTeamHomeScore();
                    team2Score = unfinishedGame.getValue().getTeamAwayScore();
                    updateScore();
                }
                hideWhistle();
                hideZoomAdjuster();
                hideCloseButton();
	    } else if(configurationFragment.getGameState() == MatchInfoProvider.State.beforeHalf2 ||
		    configurationFragment.getGameState() == MatchInfoProvider.State.afterHalf2) {

		configurationFragment.setGameState(MatchInfoProvider.State.half2);
                hideWhistle();
                hideZoomAdjuster();
                hideCloseButton();
	    } else {
                throw new IllegalStateException("gameState " + configurationFragment.getGameState());
            }
	    analyticsService.recordGamePressed();
            // Published after the state change, with the current minute and score.
            publishStartEvent();
	};
    }

    private void publishStartEvent() {
	// The added minute is always 0 for whistle events.
	final Event event = new Event(System.currentTimeMillis(), Event.EVENT_TYPE_STARTING_WHISTLE, mCurMin, 0, "Start", team1Score, team2Score);
	eventController.eventOccurred(event);
    }

    private void publishPauseEvent() {
	// The pause whistle is published as a final-whistle event with the label Pause.
	final Event event = new Event(System.currentTimeMillis(), Event.EVENT_TYPE_FINAL_WHISTLE, mCurMin, 0, "Pause", team1Score, team2Score);
	eventController.eventOccurred(event);
    }

    private void hideCloseButton() {
	findViewById(R.id.close).setVisibility(View.GONE);
    }

    private void hideZoomAdjuster() {
    }
    private void showZoomAdjuster() {
    }
    /**
     * Applies the toggle's current checked state to the camera, so the zoom matches the button
     * when play starts.
     */
    private void showZoomControl() {
	final ToggleButton toggleZoomButton = (ToggleButton) findViewById(R.id.toggle_record_zoom);
	toggleZoomButton.setVisibility(View.VISIBLE);
	final boolean checked = toggleZoomButton.isChecked();
	mVideoManager.getCameraManager().setZoom(checked);
    }
    private void disableZoomControl() {
	// Stays disabled until fireAutofocusViewCallback enables it again.
	findViewById(R.id.toggle_record_zoom).setEnabled(false);
    }
    private void enableZoomControlButton() {
	findViewById(R.id.toggle_record_zoom).setEnabled(true);
    }

    private void hideZoomControl() {
	findViewById(R.id.toggle_record_zoom).setVisibility(View.GONE);
    }

    private void hideWhistle() {
	// The whistle and the dimming overlay always appear and disappear together.
	mStart.setVisibility(View.GONE);
	hideOverlay();
    }
    private void showWhistle(){
	mStart.setVisibility(View.VISIBLE);
	showOverlay();
    }

    private void showOverlay(){
	mOverlay.setVisibility(View.VISIBLE);
    }
    private void hideOverlay(){
	mOverlay.setVisibility(View.GONE);
    }

    private void showPauseWhistle() {
	mPauseButton.setVisibility(View.VISIBLE);
    }

    private void hidePauseWhistle(){
	mPauseButton.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled; only yes changes anything, and
     * analytics logs open, accept and reject.
     */
    public View.OnClickListener onPauseClick() {
	return v -> {
	analyticsService.dialogOpen(AnalyticsStrings.DIALOG_END_PART);

	final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogStyle);
	builder.setTitle(activity.getString(R.string.lbl_want_end_game_part));
	builder.setCancelable(false);

	// Add the buttons
	builder.setNegativeButton(android.R.string.no, (dialog, id) -> {
	    analyticsService.dialogReject(AnalyticsStrings.DIALOG_END_PART);
	});
	// The pause event and hiding the pause button come before the state check, so they happen in
	// any state. half1 becomes beforeHalf2 and half2 becomes afterHalf2; both pause the clock,
	// show the whistle, mark a half break and call next. Any other state is only logged.
	builder.setPositiveButton(android.R.string.yes, (dialog, id) -> {
                // User clicked OK button
	    analyticsService.dialogAccept(AnalyticsStrings.DIALOG_END_PART);
            publishPauseEvent();
            hidePauseWhistle();
            findViewById(R.id.upload_indicator_group).setVisibility(View.INVISIBLE);
            log.debug("gameState " + configurationFragment.getGameState());
	    if(configurationFragment.getGameState() == MatchInfoProvider.State.half1) {

		configurationFragment.setGameState(MatchInfoProvider.State.beforeHalf2);
		mUpdater.pause();
		showWhistle();
		hideZoomControl();
		showZoomAdjuster();
                setIsHalfBreak(true);
		next.accept(null);
	    }
	    else if(configurationFragment.getGameState() == MatchInfoProvider.State.half2) {

		configurationFragment.setGameState(MatchInfoProvider.State.afterHalf2);
		mUpdater.pause();
		showWhistle();
		hideZoomControl();
		showZoomAdjuster();
		setIsHalfBreak(true);
		next.accept(null);
	    } else {
                log.warn("invalid gameState " + configurationFragment.getGameState() + ", expected: State.half1 or State.half2");
            }
	});

	final AlertDialog dialog = builder.create();
	FullScreenDialogWrapper.wrap(dialog).show();
	};
    }

    public View.OnClickListener onCancelSceneClick() {
	// Leaves the chooser without recording a scene and re-enables the controls at once.
	return v -> {
                hideActionChooser();
                hideOverlay();
                enableControls();
	};
    }

    /**
     * Records the chosen bookmark. For a countable bookmark the acting team's score grows by its
     * score count, or by 1 when that count is 0. With 1:0, a team-two bookmark with count 0 gives
     * 1:1 and the text "Goal 1:1 Away 23". Neutral scenes get an empty team name and team id 0.
     */
    public void action(final View v) {

	if (v instanceof BookmarkButton) {
	    final BookmarkButton bookmarkButton = (BookmarkButton) v;
	    final Bookmark action = bookmarkButton.getBookmark();
	    // Analytics is told only about team scenes, not neutral ones.
	    if (!isNoTeamAction) {
		analyticsService.sceneActionChosen((isActionTeam1 ? "team1 " : "team2 ") + action.getDesc());
	    }
	    final long teamId = isActionTeam1 ? team1Id : team2Id;
	    final long min = actionTimeMin;
	    final long adMin = actionAdActionTime;
	    // The click handlers set the added time to 0, so this shows the plain minute unless
	    // something else sets it.
	    final String time = adMin > 0 ? String.format("%d", min + adMin) : String.format("%d", min);
	    log.debug("score count " + action.getScoreCount());
	    if (action.isCountable())
		if (isActionTeam1) {
		    team1Score += action.getScoreCount() == 0 ? 1 : action.getScoreCount();
		    log.debug("action() update score team 1: " + team1Score);
		} else {
		    team2Score += action.getScoreCount() == 0 ? 1 : action.getScoreCount();
		    log.debug("action() update score team 2: " + team2Score);
		}
	    // The scores are written onto the bookmark object itself before it goes to the video
	    // manager.
	    if (isActionTeam1) {
		action.setTeamActionScore(team1Score);
		action.setTeamOtherScore(team2Score);
	    } else {
		action.setTeamActionScore(team2Score);
		action.setTeamOtherScore(team1Score);
	    }
	    // The name is looked up even for neutral scenes and then blanked.
	    String teamName = getTeamName(teamId);
	    if (isNoTeamAction) {
		teamName = "";
	    }
	    String desc;
	    if (action.isCountable())
		desc = String.format("%s %s:%s %s %s", action.getDesc(), team1Score, team2Score, teamName, time);
	    else
		desc = String.format("%s %s %s", action.getDesc(), teamName, time);
	    // The buttons stay off for the bookmark's getSchnittDanach value plus 1000, the delay
	    // handed to Util.postDelayed.
	    disableControls(action.getSchnittDanach() + 1000);
	    hideActionChooser();
	    hideOverlay();
	    // Neutral actions are sent and published with team id 0.
	    mVideoManager.action(action, isNoTeamAction ? 0 : teamId, desc, lastAction, (int) min, (int) adMin);
	    updateScore();
            publishEvent(action, team1Score, team2Score, isNoTeamAction ? 0 : teamId);
	}
    }

	/**
	 * The parameters shadow the score fields. The minute comes from mCurMin at publish time, not
	 * from the frozen actionTimeMin.
	 */
	private void publishEvent(final Bookmark action, final long team1Score, final long team2Score, final long teamId) {
		final Event e = new Event(System.currentTimeMillis(), Event.EVENT_TYPE_BOOKMARK, mCurMin, mCurAddMin, action.getName(),
				action.getIdnum(), team1Score, team2Score, teamId);
		eventController.eventOccurred(e);
}

    /**
     * Also keeps the looked-up team in the team field; the full name loses one trailing capital A.
     */
    private String getTeamName(final long teamId) {
	team = connector.getTeam(teamId);
	return removeTrailingAFromString(connector.getFullTeamNameForTeam(team));
    }
    /**
     * Opens the chooser with the no-team bookmarks only. isActionTeam1 is left as it was, but it
     * does not affect the score because neutral scenes are marked with isNoTeamAction.
     */
    public View.OnClickListener onNeutralActionClick() {

        return (View v) -> {
		if (isFlicker()) {
		    return;
		}
		log.debug("v " + v);
                isNoTeamAction = true;
                lastAction = System.currentTimeMillis();
                actionTimeMin = mUpdater.getMin();
                actionAdActionTime = 0;

		showActionChooser(ListUtils.where(settingsService.loadSettings().getBookmarks(), new Predicate<Bookmark>() {
                    @Override
                    public boolean apply(final Bookmark value) {
                        return value.isNoTeam();
		    }
		}));
		showOverlay();
		hidePauseWhistle();
	    }
	;
    }

    /**
     * action_team1 means team one; any other button id counts as team two. The chooser lists only
     * team bookmarks.
     */
    public View.OnClickListener onChooseActionClick() {

		return v -> {
		    if (isFlicker())
			return;

		    isNoTeamAction = false;
		    isActionTeam1 = v.getId() == R.id.action_team1;
		    lastAction = System.currentTimeMillis();
		    actionTimeMin = mUpdater.getMin();
		    actionAdActionTime = 0;
		showActionChooser(ListUtils.where(settingsService.loadSettings().getBookmarks(), new Predicate<Bookmark>() {
                    @Override
                    public boolean apply(final Bookmark value) {
			return !value.isNoTeam();
		    }
		}));
		showOverlay();
		hidePauseWhistle();
	    };
    }

    /**
     * A click within 500 of the last accepted click is dropped without moving the window. Accepted
     * at 1000, a click at 1300 is dropped and one at 1600 is accepted.
     */
    private boolean isFlicker() {
	if (lastClick + 500 > System.currentTimeMillis())
	    return true;
	lastClick = System.currentTimeMillis();

	return false;
    }

    /**
     * The chooser is refilled each time it opens, so it always matches the current settings.
     */
    private void showActionChooser(final List<Bookmark> bookmarks) {

        setupActionOverlay(bookmarks);
        findViewById(R.id.overlay_action_buttons).setVisibility(View.VISIBLE);
    }
    private void hideActionChooser() {
        final View overlay = findViewById(R.id.overlay_action_buttons);
        overlay.setVisibility(View.GONE);
    }

    private String removeTrailingAFromString(final String type) {
	// Only one trailing upper-case A is removed: "RiversideA" becomes "Riverside", and a
	// lower-case a is kept.
	return type.endsWith("A") ? type.substring(0, type.length() - 1) : type;
    }

    /**
     * Disables the team, neutral and score controls and hides the pause button. A delayed task
     * turns them back on through the UI thread, since the delay may fire off the main thread.
     */
    private void disableControls(final long sleepTime) {

	findViewById(R.id.action_team1).setEnabled(false);
	findViewById(R.id.action_team2).setEnabled(false);
	findViewById(R.id.btn_neutral_action).setEnabled(false);
	findViewById(R.id.score_container).setEnabled(false);
	hidePauseWhistle();

	Util.postDelayed(() -> getActivity().runOnUiThread(() -> enableControls()), sleepTime);
    }

    /**
     * Also shows the pause button again, undoing disableControls; a cancelled chooser calls this
     * at once.
     */
    final void enableControls() {

	findViewById(R.id.action_team1).setEnabled(true);
	findViewById(R.id.action_team2).setEnabled(true);
	findViewById(R.id.score_container).setEnabled(true);
	findViewById(R.id.btn_neutral_action).setEnabled(true);
	showPauseWhistle();
    }

    private void updateScore() {
        // Shows the score as "2 : 1"; the two scores are stored as ints.
        this.mTvScore.setText(String.format("%d : %d", this.team1Score, this.team2Score));
    }

        /**
         * The toggle is disabled at once, so it cannot be switched again before the camera's
         * autofocus callback runs.
         */
        public View.OnClickListener onToggleZoomClick() {
            return (View v) -> {
                disableZoomControl();
                final boolean isChecked = ((ToggleButton) v).isChecked();
		mVideoManager.getCameraManager().setZoom(isChecked);
		analyticsService.zoomSwitchChosen(isChecked ? "far" : "near");
            };
        }

    @Override
    public void fireAutofocusViewCallback() {
        enableZoomControlButton();
    }

    public View.OnClickListener onScoreClick() {
	// Opens the dialog with the live scores and the clock's current minute.
	return v -> showModificationDialog(team1Score, team2Score, mUpdater.getMin());
    }

    /**
     * The dialog's callback sets the scores in the video manager and in the fields, moves the
     * clock to the new minute and refreshes the label. isHT1 tells the dialog whether it opened
     * during the first half break.
     */
    private void showModificationDialog(final long team1Score, final long team2Score, final long minute) {
	final DialogFragment dialog = new ChangeTimeScoreDialog((minute1, team1Score1, team2Score1) -> {
            mVideoManager.updateScore(team1Score1, team2Score1);
            this.team1Score = team1Score1;
            this.team2Score = team2Score1;
            mTargetMinute = minute1;
            log.debug("mTargetMinute " + mTargetMinute);
            mUpdater.adjustMin(mTargetMinute);
            updateScore();
	}, analyticsService);
	final Bundle bundle = new Bundle();
	bundle.putLong("team1Score", team1Score);
	bundle.putLong("team2Score", team2Score);
	bundle.putLong("minute", minute);
	bundle.putBoolean("isHT1", configurationFragment.getGameState() == MatchInfoProvider.State.beforeHalf2);
	dialog.setArguments(bundle);

	dialog.show(getActivity().getSupportFragmentManager(), "abc");
    }

    @Override
    public void newTimeScore(final int minute, final int team1Score, final int team2Score) {
	mVideoManager.updateScore(team1Score, team2Score);
	this.team1Score = team1Score;
        this.team2Score = team2Score;
        updateScore();
    }

    public View.OnClickListener onShowUploadInfoOverlayClick() {
	// An empty queue only shows a toast, and an InflateException from it is logged and ignored.
	// Otherwise the queue is listed through ArrayAdapter, which shows each video's toString text.
	return v -> {
            final List<ExtendedVideo> queue = uploadQueueInfoService.getUploadQueue();
            if(queue.isEmpty()) {
                try {
                    Toast.makeText(getActivity(), R.string.lbl_upload_finished, Toast.LENGTH_SHORT).show();
                } catch (final InflateException e) {
                    log.error("hitting an issue here, likely android support/compat libraries related; ignoring, this is unimportant functionality", e);
                }
            } else {
                final ArrayAdapter<ExtendedVideo> adaper = new ArrayAdapter<ExtendedVideo>(getActivity(),
                        android.R.layout.simple_list_item_1, android.R.id.text1, queue);

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.lbl_not_uploaded_yet);
                builder.setAdapter(adaper, null);
                builder.setPositiveButton(R.string.lbl_ok, null);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                FullScreenDialogWrapper.wrap(dialog).show();
            }
	};
    }

	private FragmentActivity getActivity() {
	    return activity;
    }

    /**
     * Fed by the time updater's listener; the notify refreshes views bound to currentMinute.
     */
    public void setCurrentMinute(final int minute) {
        mCurMin = minute;
        notifyPropertyChanged(BR.currentMinute);
    }

    @Bindable
    public int getCurrentMinute() {
        return mCurMin;
    }

    @Bindable
    public boolean isRecordingDone(){
        return recordingIsDone;
    }

    @Bindable
    public boolean isUploadPossible() {
        return isUploadPossible;
    }

    /**
     * Set false by the start whistle and true by a confirmed pause; show reads it to decide
     * whether to resume the video manager.
     */
    @Bindable
    public boolean isHalfBreak() {
        return isHalfBreak;
    }

    private void setIsHalfBreak(boolean isHalfBreak) {
        this.isHalfBreak = isHalfBreak;
        notifyPropertyChanged(BR.halfBreak);
    }

    /**
     * Called by the upload poller on each result.
     */
    final void setIsUploadPossible(final boolean uploadPossible) {
        this.isUploadPossible = uploadPossible;
        notifyPropertyChanged(BR.uploadPossible);
    }

    /**
     * Each setter stores its value and notifies the matching generated binding id, so bound views
     * refresh.
     */
    private void setRecordingIsDone(final boolean recordingIsDone) {
        this.recordingIsDone = recordingIsDone;
        notifyPropertyChanged(BR.recordingDone);
    }
}
