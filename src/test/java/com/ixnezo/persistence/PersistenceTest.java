/*
 * Exercises the local database through the DAOs and services that ConnectorModule provides, with
 * each provider called by hand. The tests store settings, a catalogue loaded from JSON fixtures,
 * and camera properties and statistics. They then read these back, often through a newly provided
 * DaoMaster, so that values come from the database rather than from objects in memory. The last
 * two tests write an older database file with some tables dropped and a version number set. They
 * then check that providing a DaoMaster upgrades it in place and keeps its rows.
 */
package com.ixnezo.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionTeam;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.persistence.greendao.dao.DaoMaster;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database, through the DAOs and services as ConnectorModule joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectorModule module = new ConnectorModule();

    /**
     * Builds a Persistence on one DaoMaster; the team DAO gets its own team-type DAO instance from
     * a second provider call.
     */
    private Persistence persistence(DaoMaster daoMaster) {
        return module.providesPersistence(module.providesImageStorage(context), module.providesClubDao(daoMaster),
                module.provideTeamTypeDao(daoMaster), module.provideTeamDao(daoMaster, module.provideTeamTypeDao(daoMaster)),
                module.provideCompetitionDao(daoMaster), module.provideTeamCompetitionDao(daoMaster),
                module.provideCompetitionTypeDao(daoMaster), module.provideCameraPropertiesDao(daoMaster),
                module.provideCameraStatisticsDao(daoMaster));
    }

    private static <T> List<T> read(String name, TypeToken<List<T>> type) throws Exception {
        // Reads a JSON fixture from stubs/data relative to the working directory; the TypeToken
        // keeps the list's element type for Gson.
        return new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/data", name).toPath())), type.getType());
    }

    @Test
    public void settingsHaveDefaultsAndKeepWhatIsStored() {
        SettingsServiceImpl service = module.providesSettingsServiceImpl(module.providesSettingsDao(module.providesDaoMaster(context)));
        Settings defaults = service.loadSettings();
        // With nothing stored, the server URL is empty, the bitrate is 2202009 and there is no
        // last sync date.
        assertEquals("", defaults.getServerUrl());
        assertEquals(2202009L, defaults.getVideoBitrate());
        assertNull(defaults.getLastSyncedDate());

        Date synced = new Date(1700000000000L);
        Bookmark goal = new Bookmark(2L, "Goal", 15000L, 2000L, true, "#ff0033", true, 1L);
        // The constructor takes the URL, bitrate, sync date and bookmarks, then the minimum,
        // maximum and interview zoom, as the checks below read them back.
        service.storeSettings(new Settings("http://127.0.0.1:1/", 6291456L, synced, Arrays.asList(goal), 1, 9, 4));

        // A new DaoMaster and service, so the values come back from the database.
        Settings loaded = module.providesSettingsServiceImpl(module.providesSettingsDao(module.providesDaoMaster(context))).loadSettings();
        assertEquals("http://127.0.0.1:1/", loaded.getServerUrl());
        assertEquals(6291456L, loaded.getVideoBitrate());
        assertEquals(synced, loaded.getLastSyncedDate());
        assertEquals(1, loaded.getMinZoom());
        assertEquals(9, loaded.getMaxZoom());
        assertEquals(4, loaded.getInterviewZoom());
        assertEquals(1, loaded.getBookmarks().size());
        assertEquals("Goal", loaded.getBookmarks().get(0).getName());
        assertEquals(goal.getVorlaufZeit(), loaded.getBookmarks().get(0).getVorlaufZeit());
        // Looking up "goal" in lower case yields a bookmark with the stored goal's team-action
        // score.
        assertEquals(goal.getTeamActionScore(), service.findBookmark("goal").getTeamActionScore());
    }

    @Test
    public void storedCatalogueReadsBackAsTheScreensAskForIt() throws Exception {
        Persistence persistence = persistence(module.providesDaoMaster(context));
        persistence.storeClubs(read("club.json", new TypeToken<List<Club>>() {}));
        persistence.storeTeamTypes(read("teamtype.json", new TypeToken<List<TeamType>>() {}));
        persistence.storeTeams(read("team.json", new TypeToken<List<Team>>() {}));
        persistence.storeCompetitions(read("competition.json", new TypeToken<List<Competition>>() {}));
        persistence.storeTeamCompetitions(read("competition_team.json", new TypeToken<List<CompetitionTeam>>() {}));
        persistence.storeCompetitionTypes(read("competitiontype.json", new TypeToken<List<CompetitionType>>() {}));

        assertEquals(4, persistence.getClubs().size());
        Competition north = null;
        int children = 0;
        // Counts the competitions with parent 1 and picks competition 11, whose teams and type are
        // checked below.
        for (Competition c : persistence.getCompetitions()) {
            if (c.getParent() == 1) {
                children++;
            }
            if (c.getId() == 11) {
                north = c;
            }
        }
        assertEquals(2, children);
        assertEquals(3, persistence.getTeamsInCompetition(north).size());
        assertEquals(2, persistence.getTeamTypesForClub(1).size());
        assertEquals(2, persistence.getTeamsInClub(1).size());
        assertEquals("FC Riverside", persistence.getClubById(persistence.getTeamById(1).getClubid()).getName());
        assertEquals("B", persistence.getTeamTypeById(2).getIdentifier());
        assertEquals("League", persistence.getCompetitionTypeForCompetition(north).getIdentifier());

        // After clearTeams, the club's team list reads back empty.
        persistence.clearTeams();
        assertEquals(0, persistence.getTeamsInClub(1).size());
    }

    @Test
    public void teamWithoutATypeIsNamedByItsClubAndAddsNoTypeToIt() throws Exception {
        Persistence persistence = persistence(module.providesDaoMaster(context));
        persistence.storeClubs(read("club.json", new TypeToken<List<Club>>() {}));
        persistence.storeTeamTypes(read("teamtype.json", new TypeToken<List<TeamType>>() {}));
        // A team with type id 0 adds no team type to its club.
        Team untyped = new Gson().fromJson("{\"id\":9,\"club_id\":1,\"team_type_id\":0,\"available\":true}", Team.class);
        persistence.storeTeams(Arrays.asList(untyped));

        assertEquals(0, persistence.getTeamTypesForClub(1).size());
        // Settings are stored before the connector is asked for names. The untyped team's full
        // name is its club name followed by an empty type, which leaves the trailing space.
        TestSupport.storeSettings("http://127.0.0.1:1/", true);
        assertEquals("FC Riverside ", IocUtil.getAppComponent().connector().getFullTeamNameForTeam(untyped));
    }

    @Test
    public void cameraPropertiesAndStatisticsAreKept() {
        Persistence persistence = persistence(module.providesDaoMaster(context));
        persistence.storeHighestHandeledMessageId(5L);
        persistence.storeRecentCompetitionId(11L);
        persistence.storeStatistics(new Statistics(3, 40, 7));

        // Reopening through a new DaoMaster shows that the message id, the recent competition and
        // the statistics were stored, not just held in memory.
        Persistence reopened = persistence(module.providesDaoMaster(context));
        assertEquals(5L, reopened.getHighestHandeledMessageId());
        assertEquals(11L, reopened.getRecentCompetitionId());
        assertEquals(3, reopened.getStatistics().getTotalVideos());
        assertEquals(40, reopened.getStatistics().getTotalVideoViews());
        assertEquals(7, reopened.getStatistics().getTodayVideoViews());
    }

    /** A database of an older schema version, without the tables that later steps add. */
    private DaoMaster olderDatabase(int version, String... laterTables) {
        // Opens the same "vicam" database file that providesDaoMaster uses.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("vicam"), null);
        // Creates the tables without IF NOT EXISTS, so it expects an empty database file.
        DaoMaster.createAllTables(old, false);
        for (String table : laterTables) {
            old.execSQL("DROP TABLE " + table);
        }
        old.execSQL("INSERT INTO CLUB (_id, NAME) VALUES (?, ?)", new Object[]{7, "Kept FC"});
        // The database is closed after its version is set, so that providesDaoMaster reopens it,
        // sees the older version and runs the upgrade.
        old.setVersion(version);
        old.close();
        return module.providesDaoMaster(context);
    }

    @Test
    public void databaseBeforeTheFirstStepIsUpgradedInPlace() {
        // Version 1001 lacks four tables. After the upgrade, club 7 is still there and the recent
        // competition id can be stored and read, so camera properties work.
        DaoMaster daoMaster = olderDatabase(1001, "CAMERA_PROPERTIES", "STATISTICS", "SETTINGS", "BOOKMARK");
        Persistence persistence = persistence(daoMaster);
        assertEquals("Kept FC", persistence.getClubById(7).getName());
        persistence.storeRecentCompetitionId(11L);
        assertEquals(11L, persistence.getRecentCompetitionId());
    }

    @Test
    public void olderDatabaseIsUpgradedInPlaceWithItsRows() {
        // Version 1004 lacks only the settings and bookmark tables. After the upgrade, the old
        // club row remains and settings can be loaded, changed and stored again.
        DaoMaster daoMaster = olderDatabase(1004, "SETTINGS", "BOOKMARK");
        assertEquals("Kept FC", persistence(daoMaster).getClubById(7).getName());
        SettingsServiceImpl settings = module.providesSettingsServiceImpl(module.providesSettingsDao(daoMaster));
        Settings s = settings.loadSettings();
        s.setServerUrl("http://127.0.0.1:2/");
        settings.storeSettings(s);
        assertEquals("http://127.0.0.1:2/", settings.loadSettings().getServerUrl());
    }
}
