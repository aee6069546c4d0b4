/*
 * Supplies the per-activity object graph: each provider builds one service and gets its arguments
 * from the injector, either from other providers here or from bindings outside this module such as
 * SettingsService, Connector and CodecService. The chains run from Connector to ExportService,
 * then with SettingsService to the media recorder, which feeds both CameraConfigurationService and
 * VideoManager. CodecService feeds ConvertManager, which also feeds VideoManager, and VideoManager
 * feeds EventController. Every provider is marked @ActivityScope, so Dagger keeps at most one
 * instance of each type per activity-scoped component and its consumers share it.
 */
package com.ixnezo.ioc.module;

import android.app.Activity;
import android.content.Context;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.event.EventController;
import com.ixnezo.event.EventControllerImpl;
import com.ixnezo.ioc.scope.ActivityScope;
import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.bl.InterviewQueueInfoService;
import com.ixnezo.live.bl.InterviewQueueInfoServiceImpl;
import com.ixnezo.live.bl.UploadQueueInfoService;
import com.ixnezo.live.bl.UploadQueueInfoServiceImpl;
import com.ixnezo.live.bl.UploadSpeedTest;
import com.ixnezo.live.bl.UploadSpeedTestImpl;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.AvailableCameraConfigurationServiceImpl;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationService;
import com.ixnezo.live.cameraconfiguration.CameraConfigurationServiceImpl;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.export.ExportServiceImpl;
import com.ixnezo.live.gui.helper.DisplayTimeUpdater;
import com.ixnezo.live.gui.helper.DisplayTimeUpdaterImpl;
import com.ixnezo.live.impl.CameraManagerImpl;
import com.ixnezo.live.impl.ConvertManager;
import com.ixnezo.live.impl.StopableMediaRecorder;
import com.ixnezo.live.impl.VideoManager;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.live.unfinishedgame.FileUnfinishedGameService;
import com.ixnezo.live.unfinishedgame.UnfinishedGameService;
import com.ixnezo.live.video.service.CodecService;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

  /**
   * Handed in by whoever builds the component; Context resolved through this module is this
   * activity itself, whereas AppModule's Context binding returns the application context.
   */
  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  @Provides
  @ActivityScope
  public Context providesContext() {
    return activity;
  }

  @Provides
  @ActivityScope
  public CameraManager provideCameraManager(SettingsService settingsService) {
    return new CameraManagerImpl(settingsService);
  }

  @Provides
  @ActivityScope
  public UploadQueueInfoService providesUploadQueueInfoService() {
    return new UploadQueueInfoServiceImpl();
  }

  @Provides
  @ActivityScope
  public InterviewQueueInfoService providesInterviewQueueInfoService() {
    return new InterviewQueueInfoServiceImpl();
  }

  @Provides
  @ActivityScope
  public UnfinishedGameService providesUnfinishedGameService() {
    return new FileUnfinishedGameService();
  }

  @Provides
  @ActivityScope
  public CameraConfigurationService providesCameraConfigurationService(
      CameraManager cameraManager,
      BaseStopableMediaRecorder baseStopableMediaRecorder) {
    return new CameraConfigurationServiceImpl(cameraManager, baseStopableMediaRecorder);
  }

  @Provides
  @ActivityScope
  public BaseStopableMediaRecorder providesBaseStopableMediaRecorder(SettingsService settingsService,
      ExportService exportService) {
    return new StopableMediaRecorder(settingsService, exportService);
  }

  @Provides
  @ActivityScope
  public AvailableCameraConfigurationService providesAvailableCameraConfigurationService(
      CameraManager cameraManager) {
    return new AvailableCameraConfigurationServiceImpl(cameraManager);
  }

  @Provides
  @ActivityScope
  public VideoManager providesVideoManager(BaseStopableMediaRecorder mediaRecorder,
      CameraManager cameraManager, ExportService exportService, ConvertManager convertManager) {
    return new VideoManager(
        mediaRecorder, cameraManager, convertManager, exportService);
  }

  @Provides
  @ActivityScope
  public ConvertManager providesConvertManager(CodecService codecService) {
    return new ConvertManager(codecService);
  }

  @Provides
  @ActivityScope
  public ExportService providesExportService(Connector connector) {
    return new ExportServiceImpl(connector);
  }

  @Provides
  @ActivityScope
  public EventController providesEventController(VideoManager videoManager) {
    return new EventControllerImpl(videoManager);
  }

  @Provides
  @ActivityScope
  public DisplayTimeUpdater providesDisplayTimeUpdater() {
    // Takes no injected dependencies; the updater is built with a fixed true flag.
    return new DisplayTimeUpdaterImpl(true);
  }

  @Provides
  @ActivityScope
  public UploadSpeedTest providesUploadSpeedTest(SettingsService settingsService) {
    return new UploadSpeedTestImpl(settingsService);
  }
}
