/*
 * Base for Robolectric tests that drive the running app's Film tab. setUp starts a StubServer,
 * marks the device as migrated, gives it a camera, stores settings with three bookmarks and syncs
 * the whole catalogue. It then runs beforeStart so subclasses can prepare the device, starts the
 * app, selects the second tab and keeps its fragment in film. The helpers walk the tab's wizard:
 * next presses the next button, page and pageView read the pager's position and a page's view, and
 * the click helpers pick rows by their shown text. createLeagueMatch and startHalf chain these
 * into fixed paths, and createdGame reads back the one game file the wizard wrote.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.ChooseTeamAgainstAllBinding;
import com.ixnezo.vicam.databinding.PauseScreenBinding;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The running app on its Film tab, over the catalogue synced from the server replacement, with the
 * steps of the Film tab's wizard.
 */
public abstract class FilmTabBase {
    protected StubServer server;
    protected NewStartActivity activity;
    protected ConfigurationFragment film;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.markMigrated();
        TestSupport.giveCamera();
        SettingsServiceImpl settings = TestSupport.storeSettings(server.getUrl(), true);
        Settings s = settings.loadSettings();
        // Foul is built apart from the others because setNoTeam has to be called on it before the
        // list is stored.
        Bookmark foul = new Bookmark(4L, "Foul", 3000L, 2000L, true, "#3366ff", false, 0L);
        foul.setNoTeam(true);
        s.setBookmarks(Arrays.asList(new Bookmark(2L, "Goal", 3000L, 2000L, true, "#ff0033", true, 1L),
                new Bookmark(3L, "Chance", 3000L, 2000L, true, "#33cc33", false, 0L), foul));
        settings.storeSettings(s);
        Connector connector = IocUtil.getAppComponent().connector();
        // The whole catalogue is synced before the app starts, so the wizard lists what the server
        // holds; the chain stops at the first update that fails.
        assertTrue(connector.updateLigas() && connector.updateClubs() && connector.updateTeamTypes()
                && connector.updateCompetitionTeams() && connector.updateTeams() && connector.updateCompetitionTypes());
        // Runs after the sync but before startApp, so an override sees the filled database and
        // decides what the app finds at launch.
        beforeStart();
        activity = TestSupport.startApp();
        // Without a tab layout setUp returns early and film stays null, so any helper that uses
        // film would then throw.
        if (activity.findViewById(R.id.tablayout) == null) {
            return;
        }
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        TestSupport.idle();
        // Relies on the Film tab's fragment being the second one held by the fragment manager;
        // otherwise the cast fails.
        film = (ConfigurationFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /**
     * From the zoom page on to the pause screen, picks minute 10 there, opens the record page and
     * blows the start whistle.
     */
    protected View startHalf() {
        next();
        // Page 6 is the pause screen. Spinner index 9 is minute 10, since index 44 gives minute 45
        // in FilmTabTest.
        View pause = pageView(6);
        ((Spinner) pause.findViewById(R.id.minute_spinner)).setSelection(9);
        TestSupport.idleFor(100);
        pause.findViewById(R.id.record_button).performClick();
        TestSupport.idle();
        // Pressing record is expected to move the wizard from the pause screen to page 7.
        assertEquals(7, page());
        View record = pageView(7);
        record.findViewById(R.id.startButton).performClick();
        TestSupport.idle();
        return record;
    }

    /** What the device holds before the app starts. */
    protected void beforeStart() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Matches each adapter item's toString exactly and clicks with a freshly built row view,
     * passing the position as the id as well. The idle lets the click's handlers run;
     * AssertionError if no item matches.
     */
    protected static void clickRow(View page, int listId, String text) {
        ListView list = page.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    protected void next() {
        film.getView().findViewById(R.id.fab_next).performClick();
        TestSupport.idle();
    }

    /** The view of the wizard's page at the given position. */
    protected View pageView(int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page
        // that has not been created gives a null fragment and this throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.config_view_pager + ":" + position).getView();
    }

    protected int page() {
        return ((android.support.v4.view.ViewPager) film.getView().findViewById(R.id.config_view_pager)).getCurrentItem();
    }

    /** Clicks the row of a RecyclerView that shows the text, laying the list out first. */
    protected static void clickRecyclerRow(RecyclerView list, String text) {
        // A RecyclerView has no child views until it is laid out. Only those laid-out children are
        // searched, and each is cast to TextView.
        TestSupport.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Picks a team on an against-all page: filter the clubs, pick the club, pick the team. */
    protected void pickFromAllTeams(int position, String filter, String club, String team) {
        // Setting the filter text and idling lets the club list refresh before a club is looked
        // for in it.
        ChooseTeamAgainstAllBinding binding = DataBindingUtil.getBinding(pageView(position));
        binding.clubFilterEditText.setText(filter);
        TestSupport.idle();
        clickRecyclerRow(binding.filteredClubsRecyclerView, club);
        clickRecyclerRow(binding.possibleTeamsRecyclerView, team);
    }

    protected void createLeagueMatch() {
        View competitions = pageView(0);
        clickRow(competitions, R.id.competitions, "League I");
        clickRow(competitions, R.id.competitions, "League I North");
        next();
        assertEquals(1, page());
        clickRow(pageView(1), R.id.teams, "FC Riverside");
        next();
        assertEquals(3, page());
        clickRow(pageView(3), R.id.teams, "Lakeview United");
        next();
        // Confirming the dialog creates the game and moves to the zoom page, page 5.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, page());
        // The zoom page selects its near preset after half a second.
        TestSupport.idleFor(600);
    }

    protected PostGame createdGame() {
        // Expects exactly one game folder under the upload directory and parses its game.pro as a
        // PostGame with Gson.
        List<File> games = FileIO.getFileList("/ixnezo/vicam/upload/", null);
        assertEquals(1, games.size());
        return new Gson().fromJson(FileIO.readFile(new File(games.get(0), "game.pro")), PostGame.class);
    }
}
