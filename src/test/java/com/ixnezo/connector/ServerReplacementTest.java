/*
 * Checks, under Robolectric, that the app's Connector and upload classes work against a StubServer
 * that is started before each test and stopped after it. setUp stores settings that point at the
 * server's URL, so every Connector that the app component hands out reaches that server. The tests
 * sync the catalogue and read it back, read the camera's statistics and messages, add games
 * through GameUpload and see which come back as upcoming, and call the speed test and the licence
 * service. Some tests rewrite the stored server URL partway through so that later calls fail.
 */
package com.ixnezo.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.ServerMessage;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.ioc.module.UploadServiceModule;
import com.ixnezo.live.bl.UploadSpeedTestImpl;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.GameUpload;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's connector and upload classes, as ConnectorModule and UploadServiceModule join them,
 * against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReplacementTest {
    /**
     * Robolectric's application context, used here only to build the device id service that the
     * upload chain needs.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private SettingsServiceImpl settings;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Kept in a field so tests can later load the stored settings, change the server URL and
        // store them again.
        settings = TestSupport.storeSettings(server.getUrl(), true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the app component each time, so the Connector is wired to whatever settings are stored
     * at that moment.
     */
    private Connector connector() {
        return IocUtil.getAppComponent().connector();
    }

    private GameUpload gameUpload(UploadServiceModule module, AuthService auth) {
        return module.providesGameUpload(auth);
    }

    @Test
    public void catalogueFillsTheDatabase() {
        Connector connector = connector();
        // The && chain short-circuits, so the first update that fails skips the rest and the
        // assertion cannot tell which step failed.
        assertTrue(connector.updateLigas() && connector.updateClubs() && connector.updateTeamTypes()
                && connector.updateCompetitionTeams() && connector.updateTeams() && connector.updateCompetitionTypes());

        assertEquals(5, connector.getLigenListe().size());
        // If no competition has id 11, north stays null and the following calls receive null.
        Competition north = null;
        for (Competition c : connector.getLigenListe()) {
            if (c.getId() == 11) {
                north = c;
            }
        }
        assertEquals(3, connector.getTeamsInCompetition(north).size());
        assertFalse(connector.getCompetitionTypeForCompetition(north).isAgainstAll());
        assertEquals("FC Riverside", connector.getFullTeamNameForTeam(connector.getTeam(1)));
        assertEquals("FC Riverside B", connector.getFullTeamNameForTeam(connector.getTeam(2)));
        assertEquals("Rovers Seniors", connector.getFullTeamNameForTeam(connector.getTeam(5)));
    }

    @Test
    public void refusedCatalogueAnswerLeavesTheTableEmpty() {
        Connector connector = connector();
        assertTrue(connector.updateClubs());
        // Appending "unknown/" sends later calls to a path the server refuses; updateClubs is then
        // expected to return false and to leave the clubs table empty, although the first call had
        // filled it.
        settings.storeSettings(withServerUrl(server.getUrl() + "unknown/"));

        assertFalse(connector.updateClubs());
        assertEquals(0, connector.getClubs().size());
    }

    /**
     * Only the server URL is changed on the loaded settings; nothing is stored until the caller
     * passes the result to storeSettings.
     */
    private com.ixnezo.base.tv.entities.Settings withServerUrl(String url) {
        com.ixnezo.base.tv.entities.Settings s = settings.loadSettings();
        s.setServerUrl(url);
        return s;
    }

    @Test
    public void clubLogosAreLoadedAndMissingOnesGetTheDefault() {
        Connector connector = connector();
        connector.updateClubs();
        assertTrue(connector.updateImages());

        // The logo that the server holds is expected to decode 32 pixels wide, which tells it
        // apart from the 48-pixel default below.
        assertEquals(32, connector.getImage("riverside.png").getBitmap().getWidth());
        // Old Mill Rovers has no logo on the server: the default bitmap (the app icon) stands in.
        assertEquals(48, connector.getImage(null).getBitmap().getWidth());
    }

    @Test
    public void statisticsAreWorkedOutFromWhatTheServerHoldsForTheCamera() {
        // One scene is held with two views: one a second old and one 3 * 86400000 ms, that is
        // three days, old. So the expected figures are 2 total views but only 1 today.
        long sceneId = TestSupport.holdScene(server);
        server.addView(sceneId, System.currentTimeMillis() - 1000);
        server.addView(sceneId, System.currentTimeMillis() - 3 * 86400000L);

        Connector connector = connector();
        assertEquals(1L, (long) connector.loadTotalVideoCount().getValue());
        assertEquals(2L, (long) connector.loadTotalVideoViews().getValue());
        assertEquals(1L, (long) connector.loadTodayVideoViews().getValue());
    }

    @Test
    public void messagesMarkedAsReadDoNotShowAgain() {
        Connector connector = connector();
        List<ServerMessage> messages = connector.loadNewServerMessages().getValue();
        assertEquals(2, messages.size());
        assertEquals("The competitions were updated: please update.", messages.get(1).getText());
        assertTrue(messages.get(1).isSyncrequired());

        // Marking the second message as read also hides the first, so a single call clears
        // everything up to and including that message.
        connector.setHighestReadMessage(messages.get(1));
        assertEquals(0, connector.loadNewServerMessages().getValue().size());
    }

    @Test
    public void upcomingGamesAreTheHeldGamesStillToCome() {
        UploadServiceModule module = new UploadServiceModule();
        // The upload chain is built by hand: ConnectorModule's device id service feeds the auth
        // service, which feeds GameUpload.
        GameUpload upload = gameUpload(module, module.providesAuthService(new ConnectorModule().providesDeviceIdService(context)));
        upload.addGame(server.getUrl(), TestSupport.game(-1));
        // Of the two games added, only this one, whose id is kept, is expected among the upcoming
        // games.
        long future = upload.addGame(server.getUrl(), TestSupport.game(2));

        List<TransportGame> upcoming = connector().getUpcomingGamesForRecbox().getValue();
        assertEquals(1, upcoming.size());
        assertEquals(future, upcoming.get(0).getId());
        assertEquals(3L, upcoming.get(0).getTeam_away_id());
    }

    @Test
    public void speedTestPostsToTheServer() {
        assertTrue(new UploadSpeedTestImpl(settings).findUploadSpeed().isPresent());
        // With an empty server URL the speed test is expected to yield an empty Optional instead
        // of failing.
        settings.storeSettings(withServerUrl(""));
        assertFalse(new UploadSpeedTestImpl(settings).findUploadSpeed().isPresent());
    }

    @Test
    public void licenceIsRefused() {
        // The licence service is built straight from ConnectorModule with the stored settings; the
        // server's answer is expected to carry no TV licence.
        assertFalse(new ConnectorModule().provideLicenseService(settings).loadLicense().hasTV());
    }
}
