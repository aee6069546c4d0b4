/*
 * Implements ActivityComponent by building a graph of javax.inject Providers once, at
 * construction, and reusing them for every inject call and for convertManager(). Activity-level
 * objects are wrapped in DoubleCheck, so each is created on its first get() and then shared for
 * the lifetime of this component. Application services come from small Factory wrappers that call
 * the AppComponent method on every get() and reject a null result. The Builder collects the
 * modules and the parent component, build() checks them, and initialize must assign each provider
 * before any provider that takes it as an argument.
 */
package com.ixnezo.ioc.component;

import android.content.Context;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.event.EventController;
import com.ixnezo.ioc.module.ActivityModule;
import com.ixnezo.ioc.module.ActivityModule_ProvideCameraManagerFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesAvailableCameraConfigurationServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesBaseStopableMediaRecorderFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesCameraConfigurationServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesContextFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesConvertManagerFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesEventControllerFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesExportServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesInterviewQueueInfoServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesUnfinishedGameServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesUploadQueueInfoServiceFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesUploadSpeedTestFactory;
import com.ixnezo.ioc.module.ActivityModule_ProvidesVideoManagerFactory;
import com.ixnezo.ioc.module.VersionChangeModule;
import com.ixnezo.ioc.module.VersionChangeModule_ProvideVersionChangeManagerFactory;
import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.gui.ConfigurationFragment;
import com.ixnezo.live.gui.ConfigurationFragment_MembersInjector;
import com.ixnezo.live.gui.InfoFragment;
import com.ixnezo.live.gui.InfoFragment_MembersInjector;
import com.ixnezo.live.gui.NewStartActivity;
import com.ixnezo.live.gui.NewStartActivity_MembersInjector;
import com.ixnezo.live.gui.UploadOverviewFragment;
import com.ixnezo.live.gui.UploadOverviewFragment_MembersInjector;
import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.UnfinishedGameService;
import com.ixnezo.live.video.service.CodecService;
import com.ixnezo.version.VersionChangeManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoized VideoManager; it takes the recorder, camera manager, export service and convert
   * manager providers, so initialize assigns it after all four.
   */
  private Provider<VideoManager> providesVideoManagerProvider;

  /**
   * Pass-through to AppComponent.codecService(); it holds no instance of its own.
   */
  private Provider<CodecService> codecServiceProvider;

  private Provider<CameraConfigurationService> providesCameraConfigurationServiceProvider;

  private Provider<AvailableCameraConfigurationService>
      providesAvailableCameraConfigurationServiceProvider;

  /**
   * Memoized activity Context from ActivityModule, used only by the version change manager.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Pass-through to AppComponent.connector(), shared by the export service and three injectors.
   */
  private Provider<Connector> connectorProvider;

  private Provider<CameraManager> provideCameraManagerProvider;

  private Provider<VersionChangeManager> provideVersionChangeManagerProvider;

  private Provider<UploadQueueInfoService> providesUploadQueueInfoServiceProvider;

  private Provider<BaseStopableMediaRecorder> providesBaseStopableMediaRecorderProvider;

  /**
   * Applies the thirteen providers passed in initialize to the fields of a NewStartActivity.
   */
  private MembersInjector<NewStartActivity> newStartActivityMembersInjector;

  private Provider<UploadSpeedTest> providesUploadSpeedTestProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<SettingsService> settingsServiceProvider;

  private MembersInjector<ConfigurationFragment> configurationFragmentMembersInjector;

  private MembersInjector<InfoFragment> infoFragmentMembersInjector;

  private MembersInjector<UploadOverviewFragment> uploadOverviewFragmentMembersInjector;

  /**
   * Memoized ConvertManager, read both by convertManager() and by the video manager provider.
   */
  private Provider<ConvertManager> providesConvertManagerProvider;

  private Provider<ExportService> providesExportServiceProvider;

  private Provider<InterviewQueueInfoService> providesInterviewQueueInfoServiceProvider;

  private Provider<UnfinishedGameService> providesUnfinishedGameServiceProvider;

  private Provider<EventController> providesEventControllerProvider;

  /**
   * Private, so an instance can only come from Builder.build(), which has already checked the
   * required fields. The assert runs only when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start here: set activityModule and appComponent, optionally versionChangeModule, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each create call receives the current value of the
   * provider fields it is given, so a field assigned later in this method would be passed in as
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes every get() return the one Context that ActivityModule provides for this
    // component.
    this.providesContextProvider =
        DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
    // Not memoized: each get() calls appComponent.settingsService() and throws
    // NullPointerException with the given message if that returns null. Whether the same instance
    // comes back each time depends on AppComponent's own scope.
    this.settingsServiceProvider =
        new Factory<SettingsService>() {
          // Copies the parent component at construction, so get() no longer reads the builder.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SettingsService get() {
            return Preconditions.checkNotNull(
                appComponent.settingsService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Needs the Context and SettingsService providers, so it comes after both. Its module defaults
    // to a new VersionChangeModule in build() when none was set.
    this.provideVersionChangeManagerProvider =
        DoubleCheck.provider(
            VersionChangeModule_ProvideVersionChangeManagerFactory.create(
                builder.versionChangeModule, providesContextProvider, settingsServiceProvider));
    this.connectorProvider =
        new Factory<Connector>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Connector get() {
            return Preconditions.checkNotNull(
                appComponent.connector(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // One memoized CameraManager serves the two camera configuration services, the video manager
    // and three injectors within this component.
    this.provideCameraManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideCameraManagerFactory.create(
                builder.activityModule, settingsServiceProvider));
    // This provider and the next two take only the module and no other providers, so they only
    // need to precede the injectors that use them.
    this.providesUploadQueueInfoServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesUploadQueueInfoServiceFactory.create(builder.activityModule));
    this.providesInterviewQueueInfoServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesInterviewQueueInfoServiceFactory.create(
                builder.activityModule));
    this.providesUnfinishedGameServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesUnfinishedGameServiceFactory.create(builder.activityModule));
    // Wraps provideCameraManagerProvider, so it must follow that assignment.
    this.providesAvailableCameraConfigurationServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesAvailableCameraConfigurationServiceFactory.create(
                builder.activityModule, provideCameraManagerProvider));
    // Needs the Connector wrapper from AppComponent; the recorder below takes this export service
    // in turn.
    this.providesExportServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesExportServiceFactory.create(
                builder.activityModule, connectorProvider));
    // Draws on settings and the export service. The camera configuration service and the video
    // manager both receive this same memoized recorder provider.
    this.providesBaseStopableMediaRecorderProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesBaseStopableMediaRecorderFactory.create(
                builder.activityModule, settingsServiceProvider, providesExportServiceProvider));
    this.providesCameraConfigurationServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesCameraConfigurationServiceFactory.create(
                builder.activityModule,
                provideCameraManagerProvider,
                providesBaseStopableMediaRecorderProvider));
    // Same null-checking pass-through as the other AppComponent wrappers, here feeding
    // ConvertManager.
    this.codecServiceProvider =
        new Factory<CodecService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CodecService get() {
            return Preconditions.checkNotNull(
                appComponent.codecService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Memoized, so convertManager() and the video manager provider, which is given this same
    // provider, share one ConvertManager per component.
    this.providesConvertManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesConvertManagerFactory.create(
                builder.activityModule, codecServiceProvider));
    // Takes the recorder, camera manager, export service and convert manager providers, all
    // assigned above; the event controller below depends on it.
    this.providesVideoManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesVideoManagerFactory.create(
                builder.activityModule,
                providesBaseStopableMediaRecorderProvider,
                provideCameraManagerProvider,
                providesExportServiceProvider,
                providesConvertManagerProvider));
    // Must follow the video manager provider, which is its only provider argument.
    this.providesEventControllerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesEventControllerFactory.create(
                builder.activityModule, providesVideoManagerProvider));
    // Needs only settings besides the module; it is shared by three of the four injectors.
    this.providesUploadSpeedTestProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesUploadSpeedTestFactory.create(
                builder.activityModule, settingsServiceProvider));
    this.analyticsServiceProvider =
        new Factory<AnalyticsService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyticsService get() {
            return Preconditions.checkNotNull(
                appComponent.analyticsService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Injectors only store providers here. No object is created at this point; a memoized provider
    // creates its object on its first get().
    this.newStartActivityMembersInjector =
        NewStartActivity_MembersInjector.create(
            provideVersionChangeManagerProvider,
            connectorProvider,
            settingsServiceProvider,
            provideCameraManagerProvider,
            providesUploadQueueInfoServiceProvider,
            providesInterviewQueueInfoServiceProvider,
            providesUnfinishedGameServiceProvider,
            providesAvailableCameraConfigurationServiceProvider,
            providesCameraConfigurationServiceProvider,
            providesVideoManagerProvider,
            providesEventControllerProvider,
            providesUploadSpeedTestProvider,
            analyticsServiceProvider);
    // ConfigurationFragment gets nine providers, including the event controller and video manager
    // but not the camera configuration services.
    this.configurationFragmentMembersInjector =
        ConfigurationFragment_MembersInjector.create(
            settingsServiceProvider,
            connectorProvider,
            providesEventControllerProvider,
            providesUploadQueueInfoServiceProvider,
            providesInterviewQueueInfoServiceProvider,
            provideCameraManagerProvider,
            providesVideoManagerProvider,
            providesUploadSpeedTestProvider,
            analyticsServiceProvider);
    // InfoFragment takes both camera configuration services but not the video manager or event
    // controller.
    this.infoFragmentMembersInjector =
        InfoFragment_MembersInjector.create(
            providesUploadQueueInfoServiceProvider,
            settingsServiceProvider,
            connectorProvider,
            providesCameraConfigurationServiceProvider,
            providesAvailableCameraConfigurationServiceProvider,
            providesUploadSpeedTestProvider,
            analyticsServiceProvider);
    // The upload overview fragment needs only the upload queue info and analytics providers.
    this.uploadOverviewFragmentMembersInjector =
        UploadOverviewFragment_MembersInjector.create(
            providesUploadQueueInfoServiceProvider, analyticsServiceProvider);
  }

  /**
   * Each inject call reuses the injector built in initialize, so activities injected through the
   * same component share the memoized objects.
   */
  @Override
  public void inject(NewStartActivity activity) {
    newStartActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConfigurationFragment configurationFragment) {
    configurationFragmentMembersInjector.injectMembers(configurationFragment);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    infoFragmentMembersInjector.injectMembers(infoFragment);
  }

  @Override
  public void inject(UploadOverviewFragment uploadOverviewFragment) {
    uploadOverviewFragmentMembersInjector.injectMembers(uploadOverviewFragment);
  }

  /**
   * The first call creates the ConvertManager through ActivityModule with the CodecService
   * wrapper; later calls return that same instance.
   */
  @Override
  public ConvertManager convertManager() {
    return providesConvertManagerProvider.get();
  }

  /**
   * Collects the two modules and the parent component. Setters reject null at once with
   * NullPointerException, and build() checks what is still unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private VersionChangeModule versionChangeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent are required and throw IllegalStateException naming the
     * missing type. Since new VersionChangeModule() needs no arguments, versionChangeModule alone
     * gets a default.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (versionChangeModule == null) {
        this.versionChangeModule = new VersionChangeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder versionChangeModule(VersionChangeModule versionChangeModule) {
      this.versionChangeModule = Preconditions.checkNotNull(versionChangeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
