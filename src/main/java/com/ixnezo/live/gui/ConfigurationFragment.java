/*
 * Runs a nine-page setup wizard in a ViewPager that leads to recording a match. The user picks a
 * competition, then a home and an away team, confirms the match in a dialog, sets the zoom, and
 * moves between the pause, record and interview pages. navigateNext and navigateBack read the
 * current page index and load the target page with data chosen on earlier pages. Those choices
 * live in shared fields: competition, the two teams, the unfinished game and the PostGame built by
 * setupGame. Page fragments get this instance as their MatchInfoProvider and get callbacks into
 * enableForward and navigateNext. The game state they report through setGameState and the view
 * state set through setViewState decide where navigateNext goes from the pause page onwards.
 */
package com.ixnezo.live.gui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.analytics.AnalyticsStrings;
import com.ixnezo.base.Optional;
import com.ixnezo.base.Tuple;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;
import com.ixnezo.event.EventController;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.TaskUtils;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.gui.helper.DisplayTeam;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.helper.DisplayTimeUpdaterImpl;
import com.ixnezo.live.gui.helper.FullScreenDialogWrapper;
import com.ixnezo.live.gui.helper.MatchInfoProvider;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.utils.RunOnceConsumer;
import com.ixnezo.vicam.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationFragment extends ViewFragment implements MatchInfoProvider, PageControls {

    Logger log = LoggerFactory.getLogger(ConfigurationFragment.class);

    @Inject
    CameraManager cameraManager;

    @Inject
    VideoManager videoManager;

    @Inject
    Connector connector;

    @Inject
    EventController eventController;

    @Inject
    UploadQueueInfoService uploadQueueInfoService;

    @Inject
    InterviewQueueInfoService iQueueInfoService;

    @Inject
    SettingsService settingsService;

    @Inject
    UploadSpeedTest uploadSpeedTest;

    @Inject
    AnalyticsService analyticsService;

    /**
     * Two floating buttons drive the whole wizard; their visibility rather than their enabled flag
     * is what enableForward and enableBack toggle.
     */
    private ViewPager viewPager;

    private FloatingActionButton nextButton;

    private FloatingActionButton backButton;

    /**
     * Feeds a starting minute to the pause page; it is bound to the current adapter's pause
     * fragment, so it must be rebuilt whenever the adapter is.
     */
    private RunOnceConsumer<Integer> initPauseView;

    /**
     * Created once per fragment and handed to every RecordFragment the adapter builds, so a reset
     * keeps the same updater.
     */
    private final DisplayTimeUpdater gameTimeUpdater = new DisplayTimeUpdaterImpl(false);

    /**
     * Null means the clubs have not been loaded yet; onShow starts a load in that case and
     * onDestroy sets it back to null.
     */
    private List<Club> clubs = null;

    /**
     * The match choices start empty; navigateBack empties the team fields again so a stale team is
     * not reused after a different competition is picked.
     */
    private Optional<Competition> competition = new Optional<>();
    private Optional<Team> teamHome = new Optional<>();
    private Optional<Team> teamAway = new Optional<>();
    /**
     * Set only to an empty value in this class, so setupGame calls setId only if another path
     * fills it.
     */
    private Optional<Long> gameId = new Optional<>();
    /**
     * Present only after continueWithUnfinishedGame; it switches setupGame from creating a new
     * game to continuing the stored one.
     */
    private Optional<UnfinishedGame> unfinishedGame = new Optional<>();

    /**
     * Written by the pages through setGameState; when it is beforeHalf2, navigateNext passes 46 to
     * the pause page on the way there.
     */
    private MatchInfoProvider.State gameStat = MatchInfoProvider.State.beforeHalf1;

    /**
     * The ordinals of ViewState match the pager positions 0 to 8, and navigateNext and
     * navigateBack rely on that when they map an index to a state.
     */
    private ViewState viewState = ViewState.chooseComp;

    private long mCurStart;

    /**
     * Built by setupGame and passed to the record and interview pages; it stays null until the
     * match dialog is confirmed or an unfinished game is resumed.
     */
    private PostGame pGame = null;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Injection has to happen before the adapter is built, because the adapter's page
        // fragments take the injected services in their constructors.
        IocUtil.withActivity(getActivity()).inject(this);
        ViewGroup view = (ViewGroup) super.inflate(inflater, container, R.layout.configuration_fragment);
        assert view != null;
        viewPager = view.findViewById(R.id.config_view_pager);

        // Building the adapter also builds all nine page fragments at once and calls getString, so
        // the fragment must already be attached here.
        cfpAdapter = new ConfigurationFragmentPagerAdapter(getFragmentManager(), uploadQueueInfoService);

        viewPager.setAdapter(cfpAdapter);

        // Keeps up to two pages on each side of the current one alive, so nearby pages keep the
        // data that navigateNext loaded into them before they scroll into view.
        viewPager.setOffscreenPageLimit(2);

        nextButton = view.findViewById(R.id.fab_next);
        backButton = view.findViewById(R.id.fab_prev);

        // Both buttons act on the page index the pager shows at the time of the click.
        nextButton.setOnClickListener(v -> navigateNext());

        backButton.setOnClickListener(v -> navigateBack());

        // The method reference captures pauseScreenFragment now, so this line needs cfpAdapter to
        // exist first; reset() rebuilds this consumer for its new adapter.
        initPauseView = new RunOnceConsumer<>(cfpAdapter.pauseScreenFragment::init);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The hosting activity must implement PageControlsRegistry, otherwise this cast throws
        // ClassCastException on attach.
        super.onAttach(context);
        ((PageControlsRegistry)getActivity()).setInstance(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The competition list is loaded only while page 0 is showing, and the adapter's flag
        // makes this happen once per adapter, so a reset() adapter loads it again.
        if (cfpAdapter != null && viewPager != null && viewPager.getCurrentItem() == 0) {
            cfpAdapter.initChooseCompetitionFragment();
        }
        // Clubs are fetched once per fragment lifetime and are needed by both all-teams pages.
        if (clubs == null)
            loadClubsWithProgressDialog();
    }

    private void loadClubsWithProgressDialog() {
        // The connector call runs off the main thread on the custom pool, while the non-cancelable
        // dialog blocks input until the clubs have arrived.
        new AsyncTask<Void, Void, Collection<Club>>() {

            private ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getActivity(), 0);
                progressDialog.setMessage(getString(R.string.lbl_please_wait_loading_teams));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // Kept by the fragment too, so onDestroy can dismiss it while the clubs still load.
                clubsProgressDialog = progressDialog;
                FullScreenDialogWrapper wrapper = FullScreenDialogWrapper.wrap(progressDialog);
                wrapper.show();
            }

            @Override
            protected Collection<Club> doInBackground(Void... voids) {
                return connector.getClubs();
            }

            @Override
            protected void onPostExecute(Collection<Club> clubs) {
                super.onPostExecute(clubs);
                // Copies the result into a new list owned by this fragment; from here on, the
                // competition step can hand clubs to the all-teams pages.
                ConfigurationFragment.this.clubs = new ArrayList<>(clubs);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }.executeOnExecutor(TaskUtils.CUSTOM_THREAD_POOL_EXECUTOR);
    }

    /**
     * Throws IllegalStateException when no competition has been picked; inside navigateNext that
     * exception is caught and only logged.
     */
    private boolean isAgainstAll() {
        if (competition == null || !competition.isPresent()) {
            throw new IllegalStateException("competition has not been set yet!");
        }
        // Decides the branch of the wizard: an against-all competition uses the all-clubs pages 2
        // and 4 instead of the per-competition team pages 1 and 3.
        return connector.getCompetitionTypeForCompetition(competition.getValue()).isAgainstAll();
    }

    /**
     * Validates the current page, stores its result, prepares the next page and then moves the
     * pager. skipPages counts the pages jumped over, so the move goes to current + 1 + skipPages.
     * The move is smooth only when skipPages is 0, and jumps happen without animation. The team
     * pages 3 and 4 do not move the pager here; they open a confirmation dialog first.
     */
    private void navigateNext() {
        int skipPages = 0;

        // The next button is hidden at the start of every call; each path below decides whether it
        // comes back.
        nextButton.setVisibility(View.GONE);

        int fromItem = viewPager.getCurrentItem();

        ConfigurationFragmentPagerAdapter currAdapter = (ConfigurationFragmentPagerAdapter) viewPager.getAdapter();

        enableForward(false);

        try {
            log.debug("viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " curentItem " + viewPager.getCurrentItem() + " fab vis " + nextButton.getVisibility() + " fab en " + nextButton.isEnabled() + " nb vis " + nextButton.getVisibility() + " nb en " + nextButton.isEnabled() + " bb vis " + backButton.getVisibility() + " bb en " + backButton.isEnabled() + " START OF METHOD");

            log.debug("fromItem: " + fromItem + ", viewState: " + viewState.name() + ", FAB visibility: " +
                    nextButton.getVisibility() + ", selectedItem: " + currAdapter.chooseTeamHomeFragment.getSelectItem());


            // Outside the record and interview states, the state is derived from the page index,
            // so a stale state from an earlier page cannot steer this call.
            if (viewState != ViewState.chooseRec && viewState != ViewState.chooseIV) {

                viewState = ViewState.values()[fromItem];

                log.debug("re-setting to viewState " + viewState);

            }

            // The early returns below leave the pager on the same page with the next button
            // hidden, until the page's own callback shows it again.
            if (viewState == ViewState.chooseT1 && currAdapter.chooseTeamHomeFragment.getSelectItem() < 0) {
                log.debug("home selIt " + currAdapter.chooseTeamHomeFragment.getSelectItem() + " not ready. SKIPPING!");
                return;
            }

            if (viewState == ViewState.chooseT2 && currAdapter.chooseTeamAwayFragment.getSelectItem() < 0) {
                log.debug("away selIt " + currAdapter.chooseTeamAwayFragment.getSelectItem() + " not ready. SKIPPING!");
                return;
            }

            if (viewState == ViewState.chooseAllT1 && currAdapter.chooseFromAllTeamsHomeFragment.next() == null) {
                log.debug("all home next " + currAdapter.chooseFromAllTeamsHomeFragment.next() + " not ready. SKIPPING!");
                return;
            }

            if (viewState == ViewState.chooseAllT2 && currAdapter.chooseFromAllTeamsAwayFragment.next() == null) {
                log.debug("all away next " + currAdapter.chooseFromAllTeamsAwayFragment.next() + " not ready. SKIPPING!");
                return;
            }

            // recording and interview screens are handled by their own pages regardless of the current item
            if (viewState == ViewState.chooseRec) {
                fromItem = 7;
            }

            if (viewState == ViewState.chooseIV) {
                fromItem = 8;
            }

            log.debug("before switch viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " curentItem " + viewPager.getCurrentItem());

            // Each case reads the result of the page being left and loads the page that comes
            // next.
            switch (fromItem) {
                case 0:
                    // The first element is the chosen competition and the second is stored as the
                    // recent one, which navigateBack and the competition page's init pass back as
                    // the preselection.
                    Tuple<Competition, Competition> competitionTuple = currAdapter.chooseCompetitionFragment.next();
                    competition = new Optional<>(competitionTuple.getFirst());
                    connector.setRecentCompetition(competitionTuple.getSecond());
                    if (isAgainstAll()) {
                        currAdapter.chooseFromAllTeamsHomeFragment.init(
                                new Tuple<Collection<Club>, Team>(
                                        clubs, null
                                )
                        );
                        // Jumps from page 0 over page 1 straight to the all-clubs home page: 0 + 1
                        // + 1 = 2.
                        skipPages = 1;
                    } else {
                        currAdapter.chooseTeamHomeFragment.init(
                                Stream.of(connector.getTeamsInCompetition(competition.getValue()))
                                        .map(t -> new DisplayTeam(t, connector))
                                        .collect(Collectors.toList())
                        );
                    }
                    analyticsService.chooseCompetition(competition.getValue().getName());
                    break;
                case 1:

                    // If the home page returns null, skipPages stays 0 and the pager moves from
                    // page 1 to page 2.
                    if (currAdapter.chooseTeamHomeFragment.next() == null) {
                        log.warn("SEVERE adapter.chooseTeamHomeFragment.next() == null! Try one more iteration and see what happens!");
                    } else {

                        // From page 1 this lands on page 3, skipping the all-clubs home page: 1 +
                        // 1 + 1 = 3.
                        skipPages = 1;

                        teamHome = new Optional<>(currAdapter.chooseTeamHomeFragment.next().getTeam());

                        // The away list is the competition's teams minus the team whose id equals
                        // the chosen home team's id.
                        currAdapter.chooseTeamAwayFragment.init(
                                Stream.of(connector.getTeamsInCompetition(competition.getValue()))
                                        .filter(team -> team.getId() != teamHome.getValue().getId())
                                        .map(t -> new DisplayTeam(t, connector))
                                        .collect(Collectors.toList())
                        );

                    }
                    analyticsService.chooseTeam1(teamHome.getValue().getAlternative_name());
                    break;
                case 2:
                    // From page 2 the pager moves to page 4, the all-clubs away page: 2 + 1 + 1 =
                    // 4.
                    skipPages = 1;
                    teamHome = new Optional<>(currAdapter.chooseFromAllTeamsHomeFragment.next());
                    // The away page gets the clubs together with the chosen home team.
                    currAdapter.chooseFromAllTeamsAwayFragment.init(
                            new Tuple<Collection<Club>, Team>(
                                    clubs,
                                    teamHome.getValue()
                            )
                    );
                    analyticsService.chooseTeam1(teamHome.getValue().getAlternative_name());
                    break;
                case 3:
                    // skipPages 1 is carried into the dialog's OK handler, so page 3 skips page 4
                    // and ends on 5: 3 + 1 + 1 = 5.
                    skipPages = 1;
                    teamAway = new Optional<>(currAdapter.chooseTeamAwayFragment.next().getTeam());
                    // The next button stays disabled here; cancelling the dialog below or going
                    // back from page 6 enables it again.
                    nextButton.setEnabled(false);
                    analyticsService.chooseTeam2(teamAway.getValue().getAlternative_name());
                    break;
                case 4:
                    // With skipPages 0, confirming the dialog moves from page 4 to page 5, so both
                    // team branches end on the zoom page.
                    teamAway = new Optional<>(currAdapter.chooseFromAllTeamsAwayFragment.next());
                    nextButton.setEnabled(false);
                    analyticsService.chooseTeam2(teamAway.getValue().getAlternative_name());
                    break;
                // On the zoom page the next button stays visible but disabled; it is enabled again
                // only when navigateBack leaves page 6. The pause page is seeded with minute 0
                // through the run-once consumer.
                case 5:
                    enableForward(true);
                    nextButton.setEnabled(false);
                    initPauseView.acceptOnce(0);
                    log.debug("CASE 5");
                    break;
                case 6:
                    log.info("viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " curentItem " + viewPager.getCurrentItem());

                    // When the first half is over, the pause page is initialized again with 46
                    // before the record page can read its minute.
                    if(gameStat == State.beforeHalf2) {
                        currAdapter.pauseScreenFragment.init(46);
                    }

                    enableForward(false);
                    break;
                case 7:

                    // The pause page's result is the minute that the recording starts from.
                    int minute = currAdapter.pauseScreenFragment.next();
                    log.info("case 7 STARTING RECORD SCREEN. teamHome " + teamHome + " teamAway " + teamAway + " minute " + minute);
                    // The record page gets every id of the match together with gameId,
                    // unfinishedGame and pGame, so competition and both teams must be set before
                    // this point.
                    currAdapter.recordFragment.init(minute, competition.getValue().getId(), teamHome.getValue().getId(), teamAway.getValue().getId(), gameId, unfinishedGame, pGame);
                    break;
                case 8:
                    enableForward(false);
                    log.info("case 8 STARTING INTERVIEW SCREEN. teamHome " + teamHome + " teamAway " + teamAway);

                    // The interview page takes the PostGame that setupGame built.
                    if(currAdapter.ivFragment != null) {
                        currAdapter.ivFragment.init(pGame);
                    } else {
                        log.error("SEVERE: adapter === null && adapter.InterviewFragment == null || pGame == null!!");
                    }

                    break;
                default:
                    throw new IllegalArgumentException("position must not be greater than 3");
            }
        } catch (IllegalStateException ise) {
            log.error("IllegalStateException " + ise.getMessage());
        }

        // Back is shown only when the target page is below 4. From page 2 with skipPages 1 the
        // target is 3 < 4, so back shows; from page 3 with skipPages 1 the target is 4, so back
        // stays hidden.
        enableBack(viewPager.getCurrentItem() + skipPages < 4);

        log.debug("viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " currentItem " + viewPager.getCurrentItem() + " skipPages " + skipPages + " fab vis " + nextButton.getVisibility() + " selIt " + currAdapter.chooseTeamHomeFragment.getSelectItem());

        // Pages 0 to 2 pick a competition or a home team and move on at once.
        if ((fromItem >= 0 && fromItem < 3)) {

            // The bound of 8 means a jump from these pages can never land past page 8.
            if (viewPager.getCurrentItem() + skipPages < 8) viewPager.setCurrentItem(
                    viewPager.getCurrentItem() + 1 + skipPages,
                    skipPages == 0
            );


        } else if (fromItem == 4 || fromItem == 3) {


            // Pages 3 and 4 ask the user to confirm the match before it is created, and only the
            // OK button moves on.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogStyle);
            builder.setTitle(getString(R.string.lbl_create_match_question));
            String message = getString(R.string.lbl_liga) +
                    competition.getValueIfPresent(new Competition()).getName() + "\n" +
                    getString(R.string.lbl_team_home) +
                    connector.getFullTeamNameForTeam(teamHome.getValue()) + "\n" +
                    getString(R.string.lbl_team_guest) +
                    connector.getFullTeamNameForTeam(teamAway.getValue());
            builder.setMessage(message);

            // The lambda needs an effectively final copy of skipPages.
            final int finalSkipPages = skipPages;
            // setupGame runs before the page change, so pGame exists before the zoom page and the
            // pages after it are shown.
            builder.setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
                analyticsService.dialogAccept(AnalyticsStrings.DIALOG_START_GAME);
                setupGame();
                dialog.dismiss();
                // The bound of 7 keeps this jump from going past the zoom page. From page 3 with
                // skipPages 1: 3 + 1 = 4 < 7, so the pager goes to page 5.
                if (viewPager.getCurrentItem() + finalSkipPages < 7) {
                    viewPager.setCurrentItem(
                            viewPager.getCurrentItem() + 1 + finalSkipPages,
                            finalSkipPages == 0
                    );
                }
            });
            builder.setNegativeButton(R.string.lbl_cancel_action, (dialog, which) -> {
                analyticsService.dialogReject(AnalyticsStrings.DIALOG_START_GAME);
                // Clears the away selection of both paths so the same choice has to be made again
                // before the dialog reappears.
                currAdapter.chooseTeamAwayFragment.resetSelectItem();
                currAdapter.chooseFromAllTeamsAwayFragment.init(new Tuple<Collection<Club>, Team>(clubs, teamHome.getValue()));
                dialog.dismiss();
                // Cancelling restores both buttons, which undoes the hide and disable done at the
                // start of navigateNext and in cases 3 and 4.
                enableBack(true);
                enableForward(true);
                nextButton.setEnabled(true);
            });
            // The dialog cannot be dismissed by the back key, so one of the two buttons always
            // decides the next step.
            builder.setCancelable(false);
            AlertDialog poDialog = builder.create();
            FullScreenDialogWrapper wrapper = FullScreenDialogWrapper.wrap(poDialog);
            wrapper.show();
            log.info("teamHome: " + String.valueOf(teamHome.getValue()) +
                    ", teamAway: " + String.valueOf(teamAway.getValue()) +
                    ", FAB visibility: " + nextButton.getVisibility() +
                    ", selectedItem: " + currAdapter.chooseTeamHomeFragment.getSelectItem()
            );
        } else {
            log.debug("viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " currentItem " + viewPager.getCurrentItem() + " skipPages " + skipPages);
            // From page 6 the interview state opens page 8; from page 8 it returns to the pause
            // page 6.
            if (viewState == ViewState.chooseIV) {
                if (fromItem == 6 || (fromItem == 8 && viewPager.getCurrentItem() == 6)) {
                    log.debug("switching to IV");
                    viewPager.setCurrentItem(8);
                } else {
                    log.debug("staying in break");
                    viewPager.setCurrentItem(6);
                }
            } else if (viewState == ViewState.chooseRec) {
                if (fromItem == 7 && viewPager.getCurrentItem() == 7) {
                    viewPager.setCurrentItem(6);

                    if(gameStat == State.beforeHalf2) {
                        currAdapter.pauseScreenFragment.init(46);
                    }

                } else {
                    viewPager.setCurrentItem(7);
                }
            } else if (viewPager.getCurrentItem() + skipPages < 9) {
                viewPager.setCurrentItem(
                        viewPager.getCurrentItem() + 1 + skipPages,
                        skipPages == 0
                );
            }
        }

    }

    /**
     * Mirrors navigateNext: it derives the state of the target page and clears the choices that
     * the target page will ask for again. It then moves the pager back by 1 + skipPages, so the
     * branch not taken is skipped.
     */
    private void navigateBack() {
        backButton.setVisibility(View.GONE);

        int fromItem = viewPager.getCurrentItem();

        ConfigurationFragmentPagerAdapter currAdapter = (ConfigurationFragmentPagerAdapter) viewPager.getAdapter();

        enableBack(false);

        int skipPages = 0;

        log.debug("viewState " + viewState + " gameStat " + gameStat + " fromItem " + fromItem + " currentItem " + viewPager.getCurrentItem() + " fab vis " + nextButton.getVisibility() + " fab en " + nextButton.isEnabled() + " nb vis " + nextButton.getVisibility() + " nb en " + nextButton.isEnabled() + " bb vis " + backButton.getVisibility() + " bb en " + backButton.isEnabled());

        // Page 0 has no page before it, so its state is kept and the back button is hidden.
        if (fromItem == 0) {
            backButton.setVisibility(View.INVISIBLE);
            viewState = ViewState.values()[fromItem];
        } else {
            viewState = ViewState.values()[fromItem - 1];
        }

        log.debug("re-setting to viewState " + viewState);

        // Back is hidden again on arrival at the zoom page, because the match has already been
        // created by then.
        if (viewState == ViewState.chooseZoom) backButton.setVisibility(View.INVISIBLE);

        if (viewState == ViewState.chooseIV) backButton.setVisibility(View.INVISIBLE);

        if (viewState == ViewState.chooseRec) backButton.setVisibility(View.INVISIBLE);

        log.debug("fromItem: " + fromItem + ", viewState: " + viewState.name() + ", FAB visibility: " +
                nextButton.getVisibility() + ", FAB enabled: " + nextButton.isEnabled());

        // Only pages 0 to 6 are handled; calling this from page 7 or 8 throws
        // IllegalArgumentException.
        switch (fromItem) {
            // Returns before the pager is moved, so going back on page 0 only resets the
            // competition page through accept(null).
            case 0:
                currAdapter.chooseCompetitionFragment.accept(null);
                return;
            case 1:
                teamHome = new Optional<>();
                currAdapter.chooseCompetitionFragment.init(
                        new Tuple<List<Competition>, Optional<Competition>>(
                                new ArrayList<>(connector.getLigenListe()),
                                new Optional<>(connector.getRecentCompetition())
                        )
                );
                break;
            // From page 2, skipPages 1 returns straight to page 0 (2 - 1 - 1 = 0) and skips the
            // team page of the other branch.
            case 2:
                skipPages = 1;
                teamHome = new Optional<>();
                currAdapter.chooseCompetitionFragment.init(
                        new Tuple<List<Competition>, Optional<Competition>>(
                                new ArrayList<>(connector.getLigenListe()),
                                new Optional<>(connector.getRecentCompetition())
                        )
                );
                break;
            // From page 3 the pager returns to the competition's team page, page 1 (3 - 1 - 1),
            // which is loaded again from the current competition.
            case 3:
                skipPages = 1;
                teamAway = new Optional<>();
                teamHome = new Optional<>();
                currAdapter.chooseTeamHomeFragment.init(
                        Stream.of(connector.getTeamsInCompetition(competition.getValue()))
                                .map(team -> new DisplayTeam(team, connector))
                                .collect(Collectors.toList())
                );

                break;
            // From page 4 the pager returns to the all-clubs home page, page 2 (4 - 1 - 1), which
            // is loaded again with no team given.
            case 4:
                skipPages = 1;
                currAdapter.chooseFromAllTeamsHomeFragment.init(
                        new Tuple<Collection<Club>, Team>(
                                clubs, null
                        )
                );
                teamAway = new Optional<>();
                teamHome = new Optional<>();
                break;
            case 5:
                break;
            // Leaving the pause page enables the next button that navigateNext disabled on the
            // zoom page.
            case 6:
                nextButton.setEnabled(true);
                break;
            default:
                throw new IllegalArgumentException("position must be in the range of 1 <= pos <= 4");
        }

        // Back stays hidden when the move would go below page 0, and also when starting from page
        // 6.
        enableBack((viewPager.getCurrentItem() - 1 - skipPages) >= 0 && viewPager.getCurrentItem() != 6);

        viewPager.setCurrentItem(
                viewPager.getCurrentItem() - 1 - skipPages,
                skipPages == 0
        );
    }

    /**
     * Gives the wizard a fresh adapter, and so a new set of page fragments, while the choices held
     * in this fragment's fields stay as they are. The run-once consumer is rebuilt so that it
     * targets the new pause page.
     */
    public void reset() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            cfpAdapter = new ConfigurationFragmentPagerAdapter(getFragmentManager(), uploadQueueInfoService);
            viewPager.setAdapter(cfpAdapter);
            initPauseView = new RunOnceConsumer<>(cfpAdapter.pauseScreenFragment::init);
        }
        // Without this the next button would stay visible on the first page of the new adapter.
        if (nextButton != null)
            nextButton.setVisibility(View.GONE);
    }

    /**
     * Resumes a stored game by filling competition and both teams from it and skipping the
     * selection pages. It needs onCreateView to have run, since it uses viewPager and cfpAdapter
     * directly.
     */
    public void continueWithUnfinishedGame(UnfinishedGame ug) {
        teamAway = new Optional<>(ug.getTeamAway());
        teamHome = new Optional<>(ug.getTeamHome());
        competition = new Optional<>(ug.getCompetition());
        // Emptied so that setupGame, which takes the unfinished-game branch here, does not carry
        // an id from an earlier game.
        gameId = new Optional<>();
        unfinishedGame = new Optional<>(ug);
        enableBack(false);
        enableForward(true);
        setupGame();
        // Jumps to the zoom page; the onShow call after it is made directly because a programmatic
        // page change here gives the page no show event of its own.
        viewPager.setCurrentItem(5);
        cfpAdapter.chooseZoomFragment.onShow();
    }

    /**
     * Builds the PostGame from the chosen competition and teams and hands it to the video manager,
     * either as a new game or as the continuation of an unfinished one. It expects competition,
     * teamHome and teamAway to be set.
     */
    private void setupGame() {
        // A start time of 0 from the video manager means none is known, so the current time is
        // used instead.
        long startTime = videoManager.getStartTime() == 0
                ? System.currentTimeMillis()
                : videoManager.getStartTime();

        pGame = new PostGame();
        pGame.setDate(new Date(startTime));
        pGame.setCompetition(competition.getValue().getId());
        PostTeam t1 = new PostTeam();
        t1.setHome();
        t1.setId(teamHome.getValue().getId());
        PostTeam t2 = new PostTeam();
        t2.setGuest();
        t2.setId(teamAway.getValue().getId());
        // The home team is added first and the guest second.
        pGame.getTeams().add(t1);
        pGame.getTeams().add(t2);

        // The server URL is read from the settings each time a game is set up.
        pGame.setServerUrl(settingsService.loadSettings().getServerUrl());

        log.debug("gameId " + gameId + " ligaId " + competition.getValue().getId() + " t1id " + teamHome.getValue().getId() + " t2id " + teamAway.getValue().getId());
        log.debug("BOOKMARKS " + settingsService.loadSettings().getBookmarks());

        if (unfinishedGame.isPresent()) {
            // the original start time is encoded in the game file path
            Pattern pattern = Pattern.compile(".*upload/(\\d*)/game.*");
            // For a path such as rec/upload/12345/game.mp4 the group is 12345, which becomes the
            // start time and replaces the date set above.
            Matcher matcher = pattern.matcher(unfinishedGame.getValue().getGameFilePath());
            // If the path does not match, the date from the video manager or the clock is kept.
            if (matcher.matches()) {
                log.debug("matcher.group(1): {}", matcher.group(1));
                startTime = Long.parseLong(matcher.group(1));
                pGame.setDate(new Date(startTime));
            }
            videoManager.continueGame(pGame, unfinishedGame.getValue());
        } else {
            if(gameId.isPresent()) pGame.setId(gameId.getValue());
            videoManager.createGame(pGame);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the clubs makes the next onShow load them again.
        clubs = null;
        // Dismisses the dialog if the fragment is destroyed while the clubs are still loading.
        if (clubsProgressDialog != null && clubsProgressDialog.isShowing()) {
            clubsProgressDialog.dismiss();
        }
    }

    /**
     * Replaced by reset(); the adapter's fragments and the pause consumer always have to belong to
     * the same instance.
     */
    private ConfigurationFragmentPagerAdapter cfpAdapter;
    private ProgressDialog clubsProgressDialog;


    /**
     * Visible or INVISIBLE rather than GONE; this is the callback the page fragments receive to
     * show the next button.
     */
    @Override
    public void enableForward(boolean enabled) {
        nextButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void enableBack(boolean enabled) {
        backButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The state that the record and pause pages report; navigateNext reads it to decide whether to
     * pass 46 to the pause page.
     */
    @Override
    public State getGameState() {
        return gameStat;
    }

    @Override
    public void setGameState(State stat) {
        log.debug("stat " + stat);
        gameStat = stat;
    }

    /**
     * Setting chooseRec or chooseIV makes navigateNext stop deriving the state from the page index
     * and toggle between the pause page and the record or interview page instead.
     */
    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    /**
     * Only stored here for the pages to share; none of the navigation code reads it.
     */
    @Override
    public long getStartTime() {
        return mCurStart;
    }

    @Override
    public void setStartTime(long startTime) {
        mCurStart = startTime;
    }

    /**
     * Implemented by a page that gives back its result when the wizard leaves it.
     */
    interface NextPage<ResultData> {
        ResultData next();
    }

    interface PageButton {
        void enable(boolean enabled);
    }

    /**
     * Implemented by a page that supplies its own initial data.
     */
    interface InitPage<InitData> {
        InitData getInitData();
    }

    /**
     * Implemented by a page that is loaded with data from the page before it.
     */
    interface ReInitPage<InitData> {
        void init(InitData data);
    }

    /**
     * The constant order must match the pager positions 0 to 8, because the navigation turns
     * indices into states through values().
     */
    public enum ViewState {
        chooseComp,
        chooseT1,
        chooseAllT1,
        chooseT2,
        chooseAllT2,
        chooseZoom,
        choosePause,
        chooseRec,
        chooseIV
    }

    /**
     * Builds all nine page fragments when the adapter is created and returns those same instances,
     * so data loaded into a page survives until reset() replaces the adapter.
     */
    class ConfigurationFragmentPagerAdapter extends FragmentPagerAdapter {

        ConfigurationFragmentPagerAdapter(FragmentManager fm, UploadQueueInfoService uploadQueueInfoService) {
            super(fm);
            // The record and interview pages get this fragment as their MatchInfoProvider plus
            // callbacks that show the next button and run navigateNext.
            recordFragment = new RecordFragment(
                    ConfigurationFragment.this,
                    connector, eventController, cameraManager,
                    videoManager,
                    b -> enableForward(b),
                    c -> navigateNext(),
                    uploadQueueInfoService,
                    gameTimeUpdater,
                    settingsService,
                    uploadSpeedTest,
                    analyticsService
            );

            ivFragment = InterviewFragment.newInstance(
                    ConfigurationFragment.this,
                    connector, eventController, cameraManager,
                    videoManager,
                    b -> enableForward(b),
                    c -> navigateNext(),
                    iQueueInfoService,
                    settingsService
            );
        }

        /**
         * Belongs to this adapter, so reset() gives a fresh adapter that loads the competition
         * list again.
         */
        private boolean chooseCompetitionFragmentWasInitialized = false;
        void initChooseCompetitionFragment() {
            if (!chooseCompetitionFragmentWasInitialized) {
                chooseCompetitionFragmentWasInitialized = true;
                chooseCompetitionFragment.init(
                        new Tuple<List<Competition>, Optional<Competition>>(
                                new ArrayList<>(connector.getLigenListe()),
                                new Optional<>(connector.getRecentCompetition())
                        )
                );
            }
        }

        /**
         * Field initializers run after super(fm) and before the constructor body, so every page
         * below exists before recordFragment and ivFragment are assigned.
         */
        private final ChooseCompetitionFragment chooseCompetitionFragment = new ChooseCompetitionFragment();

        private final ChooseTeamFragment chooseTeamHomeFragment =
                ChooseTeamFragment.newInstance(
                        getString(R.string.lbl_choose_team_home),
                        getString(R.string.lbl_step_team_home)
                );

        private final ChooseTeamFragment chooseTeamAwayFragment =
                ChooseTeamFragment.newInstance(
                        getString(R.string.lbl_choose_team_guest),
                        getString(R.string.lbl_step_team_guest)
                );

        private final ChooseZoomFragment chooseZoomFragment =
                new ChooseZoomFragment(
                        (boolean b) -> enableForward(b),
                        cameraManager, settingsService,
                        analyticsService);

        private final ChooseFromAllTeamsFragment chooseFromAllTeamsHomeFragment =
                ChooseFromAllTeamsFragment.newInstance(
                        getString(R.string.lbl_choose_team_home),
                        getString(R.string.lbl_step_team_home)
                );

        private final ChooseFromAllTeamsFragment chooseFromAllTeamsAwayFragment =
                ChooseFromAllTeamsFragment.newInstance(
                        getString(R.string.lbl_choose_team_guest),
                        getString(R.string.lbl_step_team_guest)
                );

        /**
         * The pause page can drive both directions through the navigateNext and navigateBack
         * callbacks.
         */
        private final PauseScreenFragment pauseScreenFragment =
                new PauseScreenFragment(
                        ConfigurationFragment.this,
                        b -> enableForward(b),
                        c -> navigateNext(),
                        c -> navigateBack(),
                        videoManager,
                        analyticsService);


        private final RecordFragment recordFragment;

        private final InterviewFragment ivFragment;

        /**
         * FragmentPagerAdapter calls this only for positions that have no fragment yet in the
         * FragmentManager, so the analytics event for page 0 fires only when that page is created.
         */
        @Override
        public Fragment getItem(int pos) {

            log.debug("pos " + pos + " viewState " + String.valueOf(viewState) + " fab vis " + nextButton.getVisibility() + " nb vis " + nextButton.getVisibility() + " bb vis " + backButton.getVisibility());

            Fragment result;

            log.debug("position: " + pos + ", viewState: " + String.valueOf(viewState) +
                    ", FAB visibility: " + nextButton.getVisibility() +
                    ", next visibility: " + nextButton.getVisibility());
            switch (pos) {
                case 0:
                    analyticsService.tabSelect(AnalyticsStrings.TAB_FILM);
                    result = chooseCompetitionFragment;
                    break;

                case 1:
                    result = chooseTeamHomeFragment;
                    break;
                case 2:
                    result = chooseFromAllTeamsHomeFragment;
                    break;
                case 3:
                    result = chooseTeamAwayFragment;
                    break;
                case 4:
                    result = chooseFromAllTeamsAwayFragment;
                    break;

                case 5:

                    result = chooseZoomFragment;

                    break;
                case 6:
                    result = pauseScreenFragment;
                    break;
                case 7:
                    result = recordFragment;
                    break;
                case 8:
                    result = ivFragment;
                    break;
                default:
                    throw new IllegalArgumentException("pos must not be greater than 8");
            }

            return result;
        }

        /**
         * Must equal the number of ViewState constants, which is nine, since the pager positions
         * and the states are mapped one to one.
         */
        @Override
        public int getCount() {
            return 9;
        }


    }
}
