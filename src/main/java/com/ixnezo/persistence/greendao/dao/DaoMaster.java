/*
 * Ties the schema together: it fixes the schema version, creates or drops the tables of all ten
 * DAOs in one fixed order, and registers each DAO class so sessions can be built from the
 * collected configs. OpenHelper creates the tables when Android opens a database that has none
 * yet. DevOpenHelper handles an upgrade by dropping every table and recreating it, which discards
 * all stored rows. A DaoMaster is built on an open database, and newSession then hands out
 * DaoSessions that share that database.
 */
package com.ixnezo.persistence.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Master of DAO (schema version 1007): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master. Raising it makes Android call
     * onUpgrade on databases stored with a lower version.
     */
    public static final int SCHEMA_VERSION = 1007;
    private static Logger log = LoggerFactory.getLogger(DaoMaster.class);

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ClubDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        TeamTypeDao.createTable(db, ifNotExists);
        TeamDao.createTable(db, ifNotExists);
        CompetitionTeamDao.createTable(db, ifNotExists);
        CompetitionTypeDao.createTable(db, ifNotExists);
        CameraPropertiesDao.createTable(db, ifNotExists);
        StatisticsDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        SettingsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ClubDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        TeamTypeDao.dropTable(db, ifExists);
        TeamDao.dropTable(db, ifExists);
        CompetitionTeamDao.dropTable(db, ifExists);
        CompetitionTypeDao.dropTable(db, ifExists);
        CameraPropertiesDao.dropTable(db, ifExists);
        StatisticsDao.dropTable(db, ifExists);
        BookmarkDao.dropTable(db, ifExists);
        SettingsDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, which SQLiteOpenHelper requires;
     * subclasses such as DevOpenHelper supply it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            log.info("Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            log.info("Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table before calling onCreate, which creates them with ifNotExists
            // false, so the old tables must be gone before they are recreated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClubDao.class);
        registerDaoClass(CompetitionDao.class);
        registerDaoClass(TeamTypeDao.class);
        registerDaoClass(TeamDao.class);
        registerDaoClass(CompetitionTeamDao.class);
        registerDaoClass(CompetitionTypeDao.class);
        registerDaoClass(CameraPropertiesDao.class);
        registerDaoClass(StatisticsDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(SettingsDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to a session-scoped identity cache; the overload below accepts any scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
