/*
 * Wires the app's object graph with Dagger. A Builder collects three modules, and the component
 * turns each module provision into a chain of providers. Callers then either pull ready objects
 * through the accessor methods or pass an existing object to an inject method to have its fields
 * filled. Almost every provider is wrapped in DoubleCheck, so each object is built once, on first
 * request, and that same instance goes to every later consumer, whether it is requested directly
 * or needed by another object. Nothing is constructed while the component is being built; the
 * first get() on a provider walks down its dependency chain and creates whatever is still missing.
 */
package com.ixnezo.ioc.component;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixnezo.ContextApplication;
import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.connector.LicenseService;
import com.ixnezo.demo.Sv365DemoSettingsService;
import com.ixnezo.ioc.module.AppModule;
import com.ixnezo.ioc.module.AppModule_ProvidesAnalyticsServiceFactory;
import com.ixnezo.ioc.module.AppModule_ProvidesApplicationFactory;
import com.ixnezo.ioc.module.AppModule_ProvidesCodecServiceFactory;
import com.ixnezo.ioc.module.AppModule_ProvidesContextFactory;
import com.ixnezo.ioc.module.AppModule_ProvidesDeviceServiceFactory;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.ioc.module.ConnectorModule_ProvideCameraPropertiesDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideCameraStatisticsDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideCompetitionDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideCompetitionTypeDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideLicenseServiceFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideTeamCompetitionDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideTeamDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvideTeamTypeDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesClubDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesConnectorFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesDaoMasterFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesDefaultBitmapFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesDeviceIdServiceFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesImageStorageFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesPersistenceFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesSettingsDaoFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesSettingsServiceFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesSettingsServiceImplFactory;
import com.ixnezo.ioc.module.ConnectorModule_ProvidesSv365SettingsServiceFactory;
import com.ixnezo.ioc.module.UploadServiceModule;
import com.ixnezo.ioc.module.UploadServiceModule_ProvidesAuthServiceFactory;
import com.ixnezo.ioc.module.UploadServiceModule_ProvidesEventUploadFactory;
import com.ixnezo.ioc.module.UploadServiceModule_ProvidesGameUploadFactory;
import com.ixnezo.ioc.module.UploadServiceModule_ProvidesUploadFacadeFactory;
import com.ixnezo.ioc.module.UploadServiceModule_ProvidesVideoUploadFactory;
import com.ixnezo.live.bl.Q2EDownloadThread;
import com.ixnezo.live.bl.Q2EDownloadThread_MembersInjector;
import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.live.gui.ChooseFromAllTeamsFragment;
import com.ixnezo.live.gui.ChooseFromAllTeamsFragment_MembersInjector;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.settings.SettingsServiceImpl;
import com.ixnezo.live.video.service.CodecService;
import com.ixnezo.live.video.service.UploadService;
import com.ixnezo.live.video.service.UploadService_MembersInjector;
import com.ixnezo.logs.UncaughtExceptionService;
import com.ixnezo.persistence.CameraPropertiesDao;
import com.ixnezo.persistence.CameraStatisticsDao;
import com.ixnezo.persistence.ClubDao;
import com.ixnezo.persistence.CompetitionDao;
import com.ixnezo.persistence.CompetitionTypeDao;
import com.ixnezo.persistence.ImageStorage;
import com.ixnezo.persistence.Persistence;
import com.ixnezo.persistence.SettingsDao;
import com.ixnezo.persistence.TeamCompetitionDao;
import com.ixnezo.persistence.TeamDao;
import com.ixnezo.persistence.TeamTypeDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.service.DeviceService;
import com.ixnezo.upload.AuthService;
import com.ixnezo.upload.EventUpload;
import com.ixnezo.upload.GameUpload;
import com.ixnezo.upload.UploadFacade;
import com.ixnezo.upload.VideoUpload;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance of this class owns one set of cached objects. A second component built from the
 * same modules would create its own separate Connector, DAOs and so on.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The order of these fields does not match construction order. Only the sequence of
     * assignments in initialize matters, so a new field can go anywhere in this list.
     */
    private Provider<LicenseService> provideLicenseServiceProvider;

    private Provider<Persistence> providesPersistenceProvider;

    private Provider<Context> providesContextProvider;

    private Provider<ImageStorage> providesImageStorageProvider;

    private Provider<DaoMaster> providesDaoMasterProvider;

    private Provider<ClubDao> providesClubDaoProvider;

    private Provider<TeamTypeDao> provideTeamTypeDaoProvider;

    private Provider<TeamDao> provideTeamDaoProvider;

    private Provider<CompetitionDao> provideCompetitionDaoProvider;

    private Provider<TeamCompetitionDao> provideTeamCompetitionDaoProvider;

    private Provider<CompetitionTypeDao> provideCompetitionTypeDaoProvider;

    private Provider<CameraPropertiesDao> provideCameraPropertiesDaoProvider;

    private Provider<CameraStatisticsDao> provideCameraStatisticsDaoProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<SettingsDao> providesSettingsDaoProvider;

    private Provider<SettingsServiceImpl> providesSettingsServiceImplProvider;

    private Provider<Bitmap> providesDefaultBitmapProvider;

    private Provider<Sv365DemoSettingsService> providesSv365SettingsServiceProvider;

    private Provider<DeviceIdService> providesDeviceIdServiceProvider;

    private Provider<Connector> providesConnectorProvider;

    /**
     * Members injectors hold providers, not objects. An injected field therefore receives whatever
     * the shared provider returns at injection time, which is the same cached instance other
     * consumers get.
     */
    private MembersInjector<Q2EDownloadThread> q2EDownloadThreadMembersInjector;

    private Provider<AuthService> providesAuthServiceProvider;

    private Provider<VideoUpload> providesVideoUploadProvider;

    private Provider<EventUpload> providesEventUploadProvider;

    private Provider<GameUpload> providesGameUploadProvider;

    private Provider<UploadFacade> providesUploadFacadeProvider;

    private MembersInjector<UploadService> uploadServiceMembersInjector;

    private MembersInjector<ChooseFromAllTeamsFragment> chooseFromAllTeamsFragmentMembersInjector;

    private Provider<SettingsService> providesSettingsServiceProvider;

    private Provider<DeviceService> providesDeviceServiceProvider;

    private Provider<AnalyticsService> providesAnalyticsServiceProvider;

    private Provider<CodecService> providesCodecServiceProvider;

    private DaggerAppComponent(Builder builder) {
        // Runs only when the JVM has assertions enabled. The private constructor is reached only
        // through Builder.build, which passes itself.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers. appModule must be set on the returned Builder before build; the
     * other two modules are optional.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the provider field values current at the moment it is created, so
     * every assignment must come after the assignments of the providers it takes. Moving the
     * Connector line above the Persistence line, for example, would hand the factory a null field
     * value instead of a provider. Trace of a first connector() call: Connector asks for
     * Persistence, which asks for ImageStorage, then Context, then Application. The DAOs all ask
     * for DaoMaster, which is built once and reused by all nine DAO providers that take it.
     */
    private void initialize(final Builder builder) {
        // Application is the root of the graph. Context is derived from it, and the Android-facing
        // objects below depend on Context rather than on Application directly.
        this.providesApplicationProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesApplicationFactory.create(builder.appModule));

        this.providesContextProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesContextFactory.create(
                                builder.appModule, providesApplicationProvider));

        this.providesImageStorageProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesImageStorageFactory.create(
                                builder.connectorModule, providesContextProvider));

        // DaoMaster is created once per component, so every DAO below shares it. Without
        // DoubleCheck here, each DAO provider's single get() would create its own DaoMaster.
        this.providesDaoMasterProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesDaoMasterFactory.create(
                                builder.connectorModule, providesContextProvider));

        this.providesClubDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesClubDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        this.provideTeamTypeDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideTeamTypeDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        // TeamDao depends on TeamTypeDao as well as DaoMaster, so this assignment must stay after
        // the TeamTypeDao one.
        this.provideTeamDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideTeamDaoFactory.create(
                                builder.connectorModule,
                                providesDaoMasterProvider,
                                provideTeamTypeDaoProvider));

        this.provideCompetitionDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideCompetitionDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        this.provideTeamCompetitionDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideTeamCompetitionDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        this.provideCompetitionTypeDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideCompetitionTypeDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        this.provideCameraPropertiesDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideCameraPropertiesDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        this.provideCameraStatisticsDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideCameraStatisticsDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        // Persistence aggregates ImageStorage and eight of the DAO providers. SettingsDao is not
        // among them; it is reached only through the settings chain below.
        this.providesPersistenceProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesPersistenceFactory.create(
                                builder.connectorModule,
                                providesImageStorageProvider,
                                providesClubDaoProvider,
                                provideTeamTypeDaoProvider,
                                provideTeamDaoProvider,
                                provideCompetitionDaoProvider,
                                provideTeamCompetitionDaoProvider,
                                provideCompetitionTypeDaoProvider,
                                provideCameraPropertiesDaoProvider,
                                provideCameraStatisticsDaoProvider));

        this.providesSettingsDaoProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesSettingsDaoFactory.create(
                                builder.connectorModule, providesDaoMasterProvider));

        // One shared SettingsServiceImpl is consumed by LicenseService, the Sv365 demo settings
        // service, Connector and the public SettingsService, so any state it holds is visible to
        // all four.
        this.providesSettingsServiceImplProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesSettingsServiceImplFactory.create(
                                builder.connectorModule, providesSettingsDaoProvider));

        // LicenseService is built from the settings implementation rather than from Persistence.
        // Creating it brings in SettingsDao and DaoMaster but not ImageStorage or the entity DAOs.
        this.provideLicenseServiceProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvideLicenseServiceFactory.create(
                                builder.connectorModule, providesSettingsServiceImplProvider));

        this.providesDefaultBitmapProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesDefaultBitmapFactory.create(
                                builder.connectorModule, providesContextProvider));

        this.providesSv365SettingsServiceProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesSv365SettingsServiceFactory.create(
                                builder.connectorModule, providesSettingsServiceImplProvider));

        this.providesDeviceIdServiceProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesDeviceIdServiceFactory.create(
                                builder.connectorModule, providesContextProvider));

        // Connector is the widest node. Its first creation pulls in persistence, licensing, the
        // default Bitmap, both settings services and the device id service, so everything behind
        // it that is not yet cached gets created at that moment.
        this.providesConnectorProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesConnectorFactory.create(
                                builder.connectorModule,
                                providesPersistenceProvider,
                                provideLicenseServiceProvider,
                                providesDefaultBitmapProvider,
                                providesSettingsServiceImplProvider,
                                providesSv365SettingsServiceProvider,
                                providesDeviceIdServiceProvider));

        // Q2EDownloadThread and ChooseFromAllTeamsFragment both get their fields from
        // providesConnectorProvider. They therefore share the Connector instance that connector()
        // returns.
        this.q2EDownloadThreadMembersInjector =
                Q2EDownloadThread_MembersInjector.create(providesConnectorProvider);

        // The upload chain starts from DeviceIdService, the same cached instance Connector
        // receives. VideoUpload, EventUpload and GameUpload below all share this one AuthService.
        this.providesAuthServiceProvider =
                DoubleCheck.provider(
                        UploadServiceModule_ProvidesAuthServiceFactory.create(
                                builder.uploadServiceModule, providesDeviceIdServiceProvider));

        this.providesVideoUploadProvider =
                DoubleCheck.provider(
                        UploadServiceModule_ProvidesVideoUploadFactory.create(
                                builder.uploadServiceModule, providesAuthServiceProvider));

        this.providesEventUploadProvider =
                DoubleCheck.provider(
                        UploadServiceModule_ProvidesEventUploadFactory.create(
                                builder.uploadServiceModule, providesAuthServiceProvider));

        this.providesGameUploadProvider =
                DoubleCheck.provider(
                        UploadServiceModule_ProvidesGameUploadFactory.create(
                                builder.uploadServiceModule, providesAuthServiceProvider));

        // UploadFacade takes Context and the three upload providers. It is the only dependency
        // UploadService's injector is given.
        this.providesUploadFacadeProvider =
                DoubleCheck.provider(
                        UploadServiceModule_ProvidesUploadFacadeFactory.create(
                                builder.uploadServiceModule,
                                providesContextProvider,
                                providesVideoUploadProvider,
                                providesEventUploadProvider,
                                providesGameUploadProvider));

        this.uploadServiceMembersInjector =
                UploadService_MembersInjector.create(providesUploadFacadeProvider);

        this.chooseFromAllTeamsFragmentMembersInjector =
                ChooseFromAllTeamsFragment_MembersInjector.create(providesConnectorProvider);

        // The public SettingsService is assigned late, but it depends only on providers set
        // earlier: the implementation and the Sv365 demo service.
        this.providesSettingsServiceProvider =
                DoubleCheck.provider(
                        ConnectorModule_ProvidesSettingsServiceFactory.create(
                                builder.connectorModule,
                                providesSettingsServiceImplProvider,
                                providesSv365SettingsServiceProvider));

        // DeviceService and CodecService factories take only appModule. AnalyticsService depends
        // on DeviceService, which forces this assignment to come before the next one.
        this.providesDeviceServiceProvider =
                DoubleCheck.provider(AppModule_ProvidesDeviceServiceFactory.create(builder.appModule));

        this.providesAnalyticsServiceProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesAnalyticsServiceFactory.create(
                                builder.appModule, providesContextProvider, providesDeviceServiceProvider));

        this.providesCodecServiceProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesCodecServiceFactory.create(builder.appModule));
    }

    /**
     * The no-op injector sets no fields on ContextApplication; the call has no effect on the
     * argument.
     */
    @Override
    public void inject(ContextApplication contextApplication) {
        MembersInjectors.<ContextApplication>noOp().injectMembers(contextApplication);
    }

    @Override
    public void inject(UncaughtExceptionService uncaughtExceptionService) {
        MembersInjectors.<UncaughtExceptionService>noOp().injectMembers(uncaughtExceptionService);
    }

    @Override
    public void inject(CodecService codecService) {
        MembersInjectors.<CodecService>noOp().injectMembers(codecService);
    }

    /**
     * Fills the thread's injected members from the shared Connector provider. The argument is
     * modified in place and nothing is returned.
     */
    @Override
    public void inject(Q2EDownloadThread q2EDownloadThread) {
        q2EDownloadThreadMembersInjector.injectMembers(q2EDownloadThread);
    }

    @Override
    public void inject(UploadService uploadService) {
        uploadServiceMembersInjector.injectMembers(uploadService);
    }

    @Override
    public void inject(ChooseFromAllTeamsFragment chooseFromAllTeamsFragment) {
        chooseFromAllTeamsFragmentMembersInjector.injectMembers(chooseFromAllTeamsFragment);
    }

    /**
     * Each accessor returns the cached instance, so repeated calls and injected fields see the
     * same object. The first call may create a whole dependency chain and can be slower than later
     * ones.
     */
    @Override
    public SettingsService settingsService() {
        return providesSettingsServiceProvider.get();
    }

    @Override
    public Connector connector() {
        return providesConnectorProvider.get();
    }

    @Override
    public AnalyticsService analyticsService() {
        return providesAnalyticsServiceProvider.get();
    }

    @Override
    public DeviceService deviceService() {
        return providesDeviceServiceProvider.get();
    }

    @Override
    public CodecService codecService() {
        return providesCodecServiceProvider.get();
    }

    /**
     * Collects the module objects that the factories call. initialize reads these fields once, so
     * reassigning a module on this Builder later does not affect a component that is already
     * built.
     */
    public static final class Builder {
        private AppModule appModule;

        private ConnectorModule connectorModule;

        private UploadServiceModule uploadServiceModule;

        private Builder() {
        }

        /**
         * Returns the interface type. Each call creates a new component with its own caches while
         * reusing the same module objects.
         */
        public AppComponent build() {
            // build will not create a default AppModule and throws instead, with the canonical
            // class name followed by "must be set". The two modules below do get defaults.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // When no module was supplied, one is created with its no-argument constructor. The
            // same fallback applies to UploadServiceModule.
            if (connectorModule == null) {
                this.connectorModule = new ConnectorModule();
            }
            if (uploadServiceModule == null) {
                this.uploadServiceModule = new UploadServiceModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null through Preconditions.checkNotNull, so a null module fails here rather than
         * later in build. Returns this so calls can be chained; the other two setters behave the
         * same way.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder connectorModule(ConnectorModule connectorModule) {
            this.connectorModule = Preconditions.checkNotNull(connectorModule);
            return this;
        }

        public Builder uploadServiceModule(UploadServiceModule uploadServiceModule) {
            this.uploadServiceModule = Preconditions.checkNotNull(uploadServiceModule);
            return this;
        }
    }
}
