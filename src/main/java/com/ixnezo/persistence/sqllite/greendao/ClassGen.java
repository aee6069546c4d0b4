/*
 * Defines the database schema and runs greenDAO's DaoGenerator to write the entity and DAO classes
 * that the SqlLite DAOs use. Entity classes go into com.ixnezo.persistence.greendao, and the DAOs
 * with DaoMaster and DaoSession go into its dao subpackage. Each entity gets a generated id plus
 * plain columns. References such as club_id or team_type_id are ordinary long columns with no
 * declared relation, so joins happen in DAO code. Only Bookmark and Settings are tied together by
 * a declared relation. It runs as a standalone main program.
 */
package com.ixnezo.persistence.sqllite.greendao;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class ClassGen {

    public static void main(String[] args) {

        ////////////////////////////////////////////////////////////
        // Daogenerator

        Schema schema = new Schema(1007, "com.ixnezo.persistence.greendao");
        // Generated DAO classes, including DaoMaster and DaoSession, go to this package, separate
        // from the entity classes.
        schema.setDefaultJavaPackageDao("com.ixnezo.persistence.greendao.dao");
        schema.setDefaultJavaPackageTest("com.ixnezo.persistence.greendao.test");

        // Club
        Entity entClub = schema.addEntity("Club");
        // addIdProperty creates a Long primary key that may be null in Java. That is why the DAOs
        // turn a domain id of 0 into null before inserting.
        entClub.addIdProperty();
        entClub.addStringProperty("name");
        entClub.addStringProperty("logo");
        entClub.addLongProperty("country_id");
        entClub.addLongProperty("channel_id");

        // Competition
        Entity entCompetition = schema.addEntity("Competition");
        entCompetition.addIdProperty();
        entCompetition.addStringProperty("name");
        entCompetition.addStringProperty("logo");
        entCompetition.addLongProperty("country_id");
        entCompetition.addLongProperty("competition_type_id");
        entCompetition.addLongProperty("channel_id");
        entCompetition.addLongProperty("parent");

        // TeamTypes
        Entity entTeamType = schema.addEntity("TeamType");
        entTeamType.addIdProperty();
        entTeamType.addStringProperty("identifier");
        entTeamType.addLongProperty("position");

        // Teams - TeamTypes
        Entity entTeam = schema.addEntity("Team");
        entTeam.addIdProperty();
        entTeam.addLongProperty("club_id");
        // These are plain long columns, nullable in Java. team_type_id is the value
        // SqlLiteTeamTypeDao collects to find a club's team types.
        entTeam.addLongProperty("team_type_id");
        entTeam.addBooleanProperty("available");
        entTeam.addStringProperty("alternative_name");

        // CompetitionTeams - Team - Competition
        Entity entCompetitionTeam = schema.addEntity("CompetitionTeam");
        entCompetitionTeam.addIdProperty();
        entCompetitionTeam.addLongProperty("competition_id");
        entCompetitionTeam.addLongProperty("team_id");

        // CompetitionType
        Entity entCompetitionType = schema.addEntity("CompetitionType");
        entCompetitionType.addIdProperty();
        entCompetitionType.addStringProperty("identifier");
        entCompetitionType.addBooleanProperty("isGlobal");

        Entity entCameraProperties = schema.addEntity("CameraProperties");
        entCameraProperties.addIdProperty();
        entCameraProperties.addLongProperty("handeledMessageId");
        entCameraProperties.addLongProperty("recentCompetitionId");

        Entity entStatistics = schema.addEntity("Statistics");
        entStatistics.addIdProperty();
        entStatistics.addLongProperty("totalVideoViews");
        entStatistics.addLongProperty("totalVideoCount");
        entStatistics.addLongProperty("todayVideoViews");

        Entity entBookmarks = schema.addEntity("Bookmark");
        entBookmarks.addIdProperty();
        entBookmarks.addStringProperty("name");
        entBookmarks.addLongProperty("vorlauf");
        entBookmarks.addLongProperty("nachlauf");
        entBookmarks.addBooleanProperty("jawoitv");
        entBookmarks.addStringProperty("color");
        entBookmarks.addBooleanProperty("countable");
        entBookmarks.addBooleanProperty("noTeam");
        entBookmarks.addLongProperty("scorecount");
        // notNull makes settings_id a required column, so every Bookmark must carry a Settings id.
        // The property is kept so both relations below can use it.
        Property settings_id = entBookmarks.addLongProperty("settings_id").notNull().getProperty();

        Entity entSettings = schema.addEntity("Settings");
        entSettings.addIdProperty();
        entSettings.addStringProperty("serverUrl");
        entSettings.addLongProperty("videoBitrate");
        entSettings.addDateProperty("lastSyncedDate");
        entSettings.addIntProperty("minZoom");
        entSettings.addIntProperty("maxZoom");
        entSettings.addIntProperty("interviewZoom");


        // Both sides use the same settings_id column. Each Bookmark gets a to-one Settings, and
        // each Settings gets a to-many list of the Bookmarks whose settings_id equals its id.
        entBookmarks.addToOne(entSettings, settings_id);
        entSettings.addToMany(entBookmarks, settings_id);


        try {
            DaoGenerator generator = new DaoGenerator();
            // Writes the generated sources under ./app/src/main/java, relative to the working
            // directory, so the program must be started from the project root for the files to
            // land in the app module. Any exception is printed, and main then returns without
            // rethrowing.
            generator.generateAll(schema, "./app/src/main/java");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
