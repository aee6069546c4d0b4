/*
 * Tests the dialog shown at start for games that were recorded but not finished. The beforeStart
 * override seeds game.pro files into upload folders named by their start time. Tests whose names
 * begin with "broken" add a third folder whose file lists no teams. The helpers find the dialog
 * among the shown dialogs, lay out its list and read the team names of a row.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start dialog for games that were recorded but not finished. */
@RunWith(RobolectricTestRunner.class)
public class UnfinishedGamesTest extends FilmTabBase {
    @Rule
    public final TestName test = new TestName();

    @Override
    protected void beforeStart() {
        // Seeds two games: teams 1 against 3 at 2 : 1, and teams 2 against 5 at 0 : 0, each in a
        // folder named by its start millis.
        game(1700000000000L, 1, 3, 2, 1);
        game(1700000100000L, 2, 5, 0, 0);
        // The TestName rule lets one setup hook seed per test; only the "broken" tests get the
        // third file.
        if (test.getMethodName().startsWith("broken")) {
            FileIO.writeFile("/ixnezo/vicam/upload/1700000200000/", "game.pro", "{\"teams\":[]}");
        }
    }

    private static void game(long start, long home, long away, int homeGoals, int awayGoals) {
        PostGame game = new PostGame();
        game.setDate(new Date(start));
        game.setCompetition(11);
        PostTeam t1 = new PostTeam();
        t1.setHome();
        t1.setId(home);
        t1.setGoals(homeGoals);
        PostTeam t2 = new PostTeam();
        t2.setGuest();
        t2.setId(away);
        t2.setGoals(awayGoals);
        // The home team is added first, so it is team 0 when the game file is read back.
        game.getTeams().addAll(Arrays.asList(t1, t2));
        FileIO.writeFile("/ixnezo/vicam/upload/" + start + "/", "game.pro", new Gson().toJson(game));
    }

    /** The unfinished-games dialog among the dialogs shown so far. */
    private static AlertDialog unfinishedGamesDialog() {
        // Idles first so a dialog posted to the main looper has been shown. Returns null when no
        // shown dialog contains the games list.
        TestSupport.idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.unfinished_games_recycler_view) != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private RecyclerView gameList(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.unfinished_games_recycler_view);
        // The list is laid out by hand, because getChildAt only returns rows that have been laid
        // out.
        TestSupport.layOut(list);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        ViewGroup item = (ViewGroup) list.getChildAt(position);
        // Joins the texts of the row's first and third children, the home and guest team names,
        // with " - ".
        return ((TextView) item.getChildAt(0)).getText() + " - " + ((TextView) item.getChildAt(2)).getText();
    }

    @Test
    public void unfinishedGamesAreListedAtStartWithTheirTeams() {
        AlertDialog dialog = unfinishedGamesDialog();
        RecyclerView list = gameList(dialog);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("FC Riverside - SV Hillton", row(list, 0));
        assertEquals("FC Riverside B - Rovers Seniors", row(list, 1));
        // The continue button stays disabled until a row is selected.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void continueResumesTheGameWithItsTeamsAndScore() {
        AlertDialog dialog = unfinishedGamesDialog();
        gameList(dialog).getChildAt(0).performClick();
        TestSupport.idle();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(800);

        // After continuing, the pager is on the Film tab (item 1), on page 5, and the game path
        // points at the first game's folder.
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(5, page());
        assertTrue(activity.videoManager.getGamePath().contains("upload/1700000000000"));
        View record = startHalf();
        // The seeded score and team names reach the record page once its half is started.
        assertEquals("2 : 1", ((TextView) record.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("FC Riverside", ((TextView) record.findViewById(R.id.t1Name)).getText().toString());
        assertEquals("SV Hillton", ((TextView) record.findViewById(R.id.t2Name)).getText().toString());
    }

    @Test
    public void finishingMarksAllGamesFinishedAndTheNextStartAsksNothing() throws Exception {
        // The negative button marks every listed game finished by writing finished.fin into each
        // folder.
        unfinishedGamesDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/upload/1700000000000/finished.fin").exists());
        assertTrue(new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/upload/1700000100000/finished.fin").exists());

        // Clears the recorded dialogs so that the lookup below sees only what the second start
        // shows.
        ShadowDialog.reset();
        NewStartActivity next = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        // Waits for the second activity's service start, as a sign that its start work has run,
        // before checking that no dialog appeared.
        TestSupport.idleUntil(() -> shadowOf(next).peekNextStartedService() != null);
        assertEquals(null, unfinishedGamesDialog());
    }

    @Test
    public void brokenGameFileShowsTheCanNotShowMessage() throws Exception {
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            // Looks for a shown dialog whose title is the error text; the game file without teams
            // makes the app show this message.
            shown |= title != null && ((TextView) title).getText().toString().equals(activity.getString(R.string.lbl_error_can_not_show_unfinished_games));
        }
        assertTrue(shown);
        // The games dialog was still created but is not showing.
        assertFalse(unfinishedGamesDialog().isShowing());
    }
}
