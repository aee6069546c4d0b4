/*
 * Drives the Film tab's wizard through FilmTabBase's setup and checks what each path leaves
 * behind: the game file written on creation, the recent competition after going back, the zoom
 * presets in the settings and on the camera, and the pause screen's minute and its exits. The
 * asserted page numbers trace the wizard: 0 lists competitions, 1 and 3 are the league team lists,
 * 2 and 4 are the pickers across all clubs, 5 is zoom and 6 the pause screen.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.ChooseTeamAgainstAllBinding;
import com.ixnezo.vicam.databinding.PauseScreenBinding;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The Film tab's wizard in the running app. */
@RunWith(RobolectricTestRunner.class)
public class FilmTabTest extends FilmTabBase {

    @Test
    public void leagueCompetitionAndBothTeamsCreateTheMatch() throws Exception {
        createLeagueMatch();

        PostGame game = createdGame();
        // League I North has id 11. FC Riverside, id 1, goes first and is typed home, and Lakeview
        // United has id 4.
        assertEquals(11L, game.getCompetition());
        assertEquals(1L, (long) game.getTeams().get(0).getId());
        assertEquals("home", game.getTeams().get(0).getType());
        assertEquals(4L, (long) game.getTeams().get(1).getId());
        assertEquals(server.getUrl(), game.getServerUrl());
    }

    @Test
    public void backToTheRootForgetsTheLeagueThatWasOpened() throws Exception {
        clickRow(pageView(0), R.id.competitions, "League I");
        film.getView().findViewById(R.id.fab_prev).performClick();
        TestSupport.idle();
        clickRow(pageView(0), R.id.competitions, "Friendlies");
        next();
        // Friendlies leads to page 2, the picker across all clubs, rather than to a league team
        // list.
        assertEquals(2, page());
        // The league opened before going back is expected not to be kept as the recent
        // competition.
        assertNull(IocUtil.getAppComponent().connector().getRecentCompetition());
    }

    @Test
    public void againstAllCompetitionPicksTeamsFromAllClubsThroughTheFilter() throws Exception {
        clickRow(pageView(0), R.id.competitions, "Friendlies");
        next();
        assertEquals(2, page());
        ChooseTeamAgainstAllBinding home = DataBindingUtil.getBinding(pageView(2));
        // Two letters are expected to list no clubs, while "riv" below finds FC Riverside and
        // "LAKE" finds Lakeview United regardless of case.
        home.clubFilterEditText.setText("ri");
        TestSupport.idle();
        assertEquals(0, home.filteredClubsRecyclerView.getAdapter().getItemCount());

        pickFromAllTeams(2, "riv", "FC Riverside", "B");
        next();
        assertEquals(4, page());
        pickFromAllTeams(4, "LAKE", "Lakeview United", "A");
        next();
        // Declining the dialog keeps the wizard on page 4: the page's next() yields null and the
        // next button stays enabled, so the away team is picked again.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(((ChooseFromAllTeamsFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.config_view_pager + ":4")).next());
        assertTrue(film.getView().findViewById(R.id.fab_next).isEnabled());
        pickFromAllTeams(4, "LAKE", "Lakeview United", "A");
        next();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, page());

        PostGame game = createdGame();
        // Friendlies is competition 3. Team 2 is the B team of FC Riverside, and team 4 is
        // Lakeview United's A team.
        assertEquals(3L, game.getCompetition());
        assertEquals(2L, (long) game.getTeams().get(0).getId());
        assertEquals(4L, (long) game.getTeams().get(1).getId());
    }

    @Test
    public void nearAndFarZoomPresetsAreStoredAndReachTheCamera() throws Exception {
        createLeagueMatch();
        View zoom = pageView(5);
        // After createLeagueMatch's half-second wait, the near preset is expected to read 6.1%.
        assertEquals("6.1%", ((TextView) zoom.findViewById(R.id.near_zoom_text)).getText().toString());

        // Zoom in, store the far preset, then zoom in again. The expected results are far 7 as
        // minZoom and near 13 as maxZoom, with the camera left at zoom 7.
        zoom.findViewById(R.id.zoom_in).performClick();
        zoom.findViewById(R.id.minZoomPreSetBtn).performClick();
        zoom.findViewById(R.id.zoom_in).performClick();
        TestSupport.idle();

        // storeSettings is called again only to get a service to read from; the zoom values are
        // expected to survive it.
        Settings settings = TestSupport.storeSettings(server.getUrl(), true).loadSettings();
        assertEquals(13, settings.getMaxZoom());
        assertEquals(7, settings.getMinZoom());
        assertEquals("13.1%", ((TextView) zoom.findViewById(R.id.near_zoom_text)).getText().toString());
        assertEquals("7.1%", ((TextView) zoom.findViewById(R.id.far_zoom_text)).getText().toString());
        assertEquals(7, activity.cameraManager.getCamera().getParameters().getZoom());
    }

    @Test
    public void pauseScreenTakesTheMinuteAndLeadsToZoomOrTheEnd() throws Exception {
        createLeagueMatch();
        next();
        assertEquals(6, page());
        View pause = pageView(6);
        ((Spinner) pause.findViewById(R.id.minute_spinner)).setSelection(44);
        TestSupport.idleFor(100);
        assertEquals(45, ((PauseScreenBinding) DataBindingUtil.getBinding(pause)).getViewModel().getMinute());

        // The zoom button goes back to page 5, and next returns to the pause screen.
        pause.findViewById(R.id.zoom_button).performClick();
        TestSupport.idle();
        assertEquals(5, page());
        next();
        assertEquals(6, page());

        // The neutral button of the end dialog keeps the activity open; only the positive button
        // finishes it.
        pause.findViewById(R.id.end_button).performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
        pause.findViewById(R.id.end_button).performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
