/*
 * Wires local storage and the server connector into the dependency graph. A single SQLite
 * database, opened through a DaoMaster, feeds every DAO. The DAOs and an image store are combined
 * into a Persistence, which then feeds the Connector together with a license service, a default
 * bitmap, settings and a device id. Every binding is application-scoped, so each object is built
 * once per scoped component and shared. The demo check reads the stored settings, so the choice of
 * SettingsService and of Connector is fixed when each is first requested.
 */
package com.ixnezo.ioc.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.connector.HttpConnector;
import com.ixnezo.connector.LicenseService;
import com.ixnezo.connector.LicenseServiceImpl;
import com.ixnezo.demo.Sv365DemoConnector;
import com.ixnezo.demo.Sv365DemoDeviceIdService;
import com.ixnezo.demo.Sv365DemoPersistence;
import com.ixnezo.demo.Sv365DemoSettingsService;
import com.ixnezo.ioc.scope.ApplicationScope;
import com.ixnezo.live.bl.pcid.AndroidDeviceIdService;
import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.persistence.CameraPersistence;
import com.ixnezo.persistence.CameraPropertiesDao;
import com.ixnezo.persistence.CameraStatisticsDao;
import com.ixnezo.persistence.ClubDao;
import com.ixnezo.persistence.CompetitionDao;
import com.ixnezo.persistence.CompetitionTypeDao;
import com.ixnezo.persistence.FileImageStorage;
import com.ixnezo.persistence.ImageStorage;
import com.ixnezo.persistence.Persistence;
import com.ixnezo.persistence.SettingsDao;
import com.ixnezo.persistence.TeamCompetitionDao;
import com.ixnezo.persistence.TeamDao;
import com.ixnezo.persistence.TeamTypeDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.ProdOpenHelper;
import com.ixnezo.persistence.sqllite.SqlLiteCameraPropertiesDao;
import com.ixnezo.persistence.sqllite.SqlLiteCameraStatisticsDao;
import com.ixnezo.persistence.sqllite.SqlLiteClubDao;
import com.ixnezo.persistence.sqllite.SqlLiteCompetitionDao;
import com.ixnezo.persistence.sqllite.SqlLiteCompetitionTypeDao;
import com.ixnezo.persistence.sqllite.SqlLiteSettingsDao;
import com.ixnezo.persistence.sqllite.SqlLiteTeamCompetitionDao;
import com.ixnezo.persistence.sqllite.SqlLiteTeamDao;
import com.ixnezo.persistence.sqllite.SqlLiteTeamTypeDao;
import com.ixnezo.vicam.R;

import dagger.Provides;

import org.slf4j.LoggerFactory;

@dagger.Module
public class ConnectorModule {

    @ApplicationScope
    @Provides
    public ImageStorage providesImageStorage(Context context) {
        return new FileImageStorage(context);
    }

    @ApplicationScope
    @Provides
    public DaoMaster providesDaoMaster(Context context) {
        // Opens or creates the database named "vicam" with the default cursor factory;
        // getWritableDatabase runs any create or upgrade step of the helper on the calling thread
        // and throws if the database cannot be opened for writing.
        ProdOpenHelper helper = new ProdOpenHelper(context, "vicam", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        return new DaoMaster(db);
    }

    @ApplicationScope
    @Provides
    public ClubDao providesClubDao(DaoMaster daoMaster) {
        return new SqlLiteClubDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public TeamTypeDao provideTeamTypeDao(DaoMaster daoMaster) {
        return new SqlLiteTeamTypeDao(daoMaster);
    }

    /**
     * Receives the scoped TeamTypeDao instead of building its own, so the team DAO and the
     * Persistence share one type DAO instance.
     */
    @ApplicationScope
    @Provides
    public TeamDao provideTeamDao(DaoMaster daoMaster, TeamTypeDao teamTypeDao) {
        return new SqlLiteTeamDao(daoMaster, teamTypeDao);
    }

    @ApplicationScope
    @Provides
    public CompetitionDao provideCompetitionDao(DaoMaster daoMaster) {
        return new SqlLiteCompetitionDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public TeamCompetitionDao provideTeamCompetitionDao(DaoMaster daoMaster) {
        return new SqlLiteTeamCompetitionDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public CompetitionTypeDao provideCompetitionTypeDao(DaoMaster daoMaster) {
        return new SqlLiteCompetitionTypeDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public CameraPropertiesDao provideCameraPropertiesDao(DaoMaster daoMaster) {
        return new SqlLiteCameraPropertiesDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public CameraStatisticsDao provideCameraStatisticsDao(DaoMaster daoMaster) {
        return new SqlLiteCameraStatisticsDao(daoMaster);
    }

    @ApplicationScope
    @Provides
    public SettingsDao providesSettingsDao(DaoMaster daoMaster) {
        return new SqlLiteSettingsDao(daoMaster);
    }

    /**
     * Every DAO except SettingsDao goes into the Persistence; settings are reached only through
     * the settings services.
     */
    @ApplicationScope
    @Provides
    public Persistence providesPersistence(ImageStorage imageStorage, ClubDao clubDao, TeamTypeDao teamTypeDao, TeamDao teamDao, CompetitionDao competitionDao, TeamCompetitionDao teamCompetitionDao, CompetitionTypeDao competitionTypeDao, CameraPropertiesDao cameraPropertiesDao, CameraStatisticsDao cameraStatisticsDao) {
        return new CameraPersistence(imageStorage,clubDao, teamTypeDao, teamDao, competitionDao, teamCompetitionDao, competitionTypeDao, cameraPropertiesDao, cameraStatisticsDao);
    }

    /**
     * Depends on the concrete SettingsServiceImpl, so license handling uses the stored settings
     * even when the demo service is bound as SettingsService.
     */
    @ApplicationScope
    @Provides
    public LicenseService provideLicenseService(SettingsServiceImpl settingsService) {
        return new LicenseServiceImpl(settingsService);
    }

    @ApplicationScope
    @Provides
    public SettingsService providesSettingsService(SettingsServiceImpl settingsService, Sv365DemoSettingsService sv365SettingsService) {
        // Demo is chosen when the stored settings hold no last synced date. For example, an
        // install that has never synced gets the demo settings service, while one with any
        // recorded sync date gets the real one.
        return isDemo(settingsService) ? sv365SettingsService : settingsService;
    }

    @ApplicationScope
    @Provides
    public SettingsServiceImpl providesSettingsServiceImpl(SettingsDao settingsDao) {
        return new SettingsServiceImpl(settingsDao);
    }

    /**
     * The demo settings service wraps the real one, so both share the single SettingsServiceImpl
     * and its DAO.
     */
    @ApplicationScope
    @Provides
    public Sv365DemoSettingsService providesSv365SettingsService(SettingsServiceImpl settingsServiceImpl) {
        return new Sv365DemoSettingsService(settingsServiceImpl);
    }

    @ApplicationScope
    @Provides
    public Bitmap providesDefaultBitmap(Context context) {
        // Decoded once and shared as the default image for the connectors and the demo
        // persistence; BitmapFactory returns null if the resource cannot be decoded.
        return BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.app_icon);
    }

    @ApplicationScope
    @Provides
    public DeviceIdService providesDeviceIdService(Context context) {
        return new AndroidDeviceIdService(context);
    }

    @ApplicationScope
    @Provides
    public Connector providesConnector(Persistence persistence, LicenseService licenseService, Bitmap defaultBitmap, SettingsServiceImpl settingsService, Sv365DemoSettingsService sv365DemoSettingsService, DeviceIdService deviceIdService) {
        Connector connector;

        // Tests the real settings rather than the bound SettingsService, so it gives the same
        // answer as providesSettingsService.
        if (isDemo(settingsService)) {
            Persistence demoPersistence = new Sv365DemoPersistence(defaultBitmap);
            org.slf4j.Logger logger = LoggerFactory.getLogger(ConnectorModule.class);
            logger.debug("demo");
            // Demo mode combines three HttpConnectors. The first uses the real persistence,
            // settings and device id. The second keeps the real persistence but uses demo settings
            // and a demo device id. The third uses a demo persistence built from the default
            // bitmap, with demo settings and a demo device id. Each demo connector gets its own
            // Sv365DemoDeviceIdService.
            connector = new Sv365DemoConnector(new HttpConnector(persistence, licenseService, defaultBitmap, settingsService, deviceIdService), new HttpConnector(persistence, licenseService, defaultBitmap, sv365DemoSettingsService, new Sv365DemoDeviceIdService()), new HttpConnector(demoPersistence, licenseService, defaultBitmap, sv365DemoSettingsService, new Sv365DemoDeviceIdService()));
        } else {
            // Outside demo mode, a single HttpConnector uses the real persistence, settings and
            // device id.
            connector = new HttpConnector(persistence, licenseService, defaultBitmap, settingsService, deviceIdService);
        }

        return connector;
    }

    private boolean isDemo(SettingsService settingsService) {
        // Settings are loaded on each call, but the answer only matters when a scoped binding is
        // first built; a sync recorded later leaves the objects that were already provided
        // unchanged.
        return settingsService.loadSettings().getLastSyncedDate() == null;
    }
}
