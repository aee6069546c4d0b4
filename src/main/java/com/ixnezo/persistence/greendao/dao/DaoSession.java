/*
 * Builds one unit of work over the shared database. For each of the ten entity DAOs it clones the
 * master's config, gives the copy an identity scope of the requested type, creates the DAO bound
 * to this session and registers it under its entity class. Entities such as Bookmark reach sibling
 * DAOs through the getters here, for example to load their Settings. clear empties every DAO's
 * identity scope at once, and the DAOs stay in place for the lifetime of the session.
 */
package com.ixnezo.persistence.greendao.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ixnezo.persistence.greendao.Bookmark;
import com.ixnezo.persistence.greendao.CameraProperties;
import com.ixnezo.persistence.greendao.Club;
import com.ixnezo.persistence.greendao.Competition;
import com.ixnezo.persistence.greendao.CompetitionTeam;
import com.ixnezo.persistence.greendao.CompetitionType;
import com.ixnezo.persistence.greendao.Settings;
import com.ixnezo.persistence.greendao.Statistics;
import com.ixnezo.persistence.greendao.Team;
import com.ixnezo.persistence.greendao.TeamType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity scope that its DAO
     * uses.
     */
    private final DaoConfig clubDaoConfig;
    private final DaoConfig competitionDaoConfig;
    private final DaoConfig teamTypeDaoConfig;
    private final DaoConfig teamDaoConfig;
    private final DaoConfig competitionTeamDaoConfig;
    private final DaoConfig competitionTypeDaoConfig;
    private final DaoConfig cameraPropertiesDaoConfig;
    private final DaoConfig statisticsDaoConfig;
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig settingsDaoConfig;

    private final ClubDao clubDao;
    private final CompetitionDao competitionDao;
    private final TeamTypeDao teamTypeDao;
    private final TeamDao teamDao;
    private final CompetitionTeamDao competitionTeamDao;
    private final CompetitionTypeDao competitionTypeDao;
    private final CameraPropertiesDao cameraPropertiesDao;
    private final StatisticsDao statisticsDao;
    private final BookmarkDao bookmarkDao;
    private final SettingsDao settingsDao;

    /**
     * daoConfigMap must contain every DAO class used below, as DaoMaster's constructor registers
     * them. A missing entry makes get return null, and the clone call then throws
     * NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means the identity scope set on the next line is stored on this session's
        // copy and not on the master's shared config. As a result, two sessions from the same
        // master keep separate caches.
        clubDaoConfig = daoConfigMap.get(ClubDao.class).clone();
        clubDaoConfig.initIdentityScope(type);

        competitionDaoConfig = daoConfigMap.get(CompetitionDao.class).clone();
        competitionDaoConfig.initIdentityScope(type);

        teamTypeDaoConfig = daoConfigMap.get(TeamTypeDao.class).clone();
        teamTypeDaoConfig.initIdentityScope(type);

        teamDaoConfig = daoConfigMap.get(TeamDao.class).clone();
        teamDaoConfig.initIdentityScope(type);

        competitionTeamDaoConfig = daoConfigMap.get(CompetitionTeamDao.class).clone();
        competitionTeamDaoConfig.initIdentityScope(type);

        competitionTypeDaoConfig = daoConfigMap.get(CompetitionTypeDao.class).clone();
        competitionTypeDaoConfig.initIdentityScope(type);

        cameraPropertiesDaoConfig = daoConfigMap.get(CameraPropertiesDao.class).clone();
        cameraPropertiesDaoConfig.initIdentityScope(type);

        statisticsDaoConfig = daoConfigMap.get(StatisticsDao.class).clone();
        statisticsDaoConfig.initIdentityScope(type);

        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all configs have their scopes, and each DAO receives
        // this session as its owner.
        clubDao = new ClubDao(clubDaoConfig, this);
        competitionDao = new CompetitionDao(competitionDaoConfig, this);
        teamTypeDao = new TeamTypeDao(teamTypeDaoConfig, this);
        teamDao = new TeamDao(teamDaoConfig, this);
        competitionTeamDao = new CompetitionTeamDao(competitionTeamDaoConfig, this);
        competitionTypeDao = new CompetitionTypeDao(competitionTypeDaoConfig, this);
        cameraPropertiesDao = new CameraPropertiesDao(cameraPropertiesDaoConfig, this);
        statisticsDao = new StatisticsDao(statisticsDaoConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic entity methods can find
        // the right DAO from an object's class.
        registerDao(Club.class, clubDao);
        registerDao(Competition.class, competitionDao);
        registerDao(TeamType.class, teamTypeDao);
        registerDao(Team.class, teamDao);
        registerDao(CompetitionTeam.class, competitionTeamDao);
        registerDao(CompetitionType.class, competitionTypeDao);
        registerDao(CameraProperties.class, cameraPropertiesDao);
        registerDao(Statistics.class, statisticsDao);
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(Settings.class, settingsDao);
    }
    
    /**
     * Empties the cache of every DAO. Entity objects already handed out stay usable, but later
     * loads build fresh instances instead of returning the cached ones.
     */
    public void clear() {
        clubDaoConfig.getIdentityScope().clear();
        competitionDaoConfig.getIdentityScope().clear();
        teamTypeDaoConfig.getIdentityScope().clear();
        teamDaoConfig.getIdentityScope().clear();
        competitionTeamDaoConfig.getIdentityScope().clear();
        competitionTypeDaoConfig.getIdentityScope().clear();
        cameraPropertiesDaoConfig.getIdentityScope().clear();
        statisticsDaoConfig.getIdentityScope().clear();
        bookmarkDaoConfig.getIdentityScope().clear();
        settingsDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance for the whole session.
     */
    public ClubDao getClubDao() {
        return clubDao;
    }

    public CompetitionDao getCompetitionDao() {
        return competitionDao;
    }

    public TeamTypeDao getTeamTypeDao() {
        return teamTypeDao;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public CompetitionTeamDao getCompetitionTeamDao() {
        return competitionTeamDao;
    }

    public CompetitionTypeDao getCompetitionTypeDao() {
        return competitionTypeDao;
    }

    public CameraPropertiesDao getCameraPropertiesDao() {
        return cameraPropertiesDao;
    }

    public StatisticsDao getStatisticsDao() {
        return statisticsDao;
    }

    /**
     * Bookmark.__setDaoSession takes its active-entity DAO from here.
     */
    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    /**
     * Bookmark.getSettings loads its related Settings through this DAO.
     */
    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

}
