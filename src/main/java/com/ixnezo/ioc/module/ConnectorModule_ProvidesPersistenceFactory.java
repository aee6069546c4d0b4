/*
 * Assembles a Persistence object from an ImageStorage and eight DAO values by pulling each from
 * its provider and passing all nine to the module's providesPersistence. The constructor and
 * create only capture the module and the providers. Resolution happens inside get(), which keeps
 * no result, so every call asks each provider again. The Persistence it returns is the type the
 * Connector factory requests first.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.persistence.CameraPropertiesDao;
import com.ixnezo.persistence.CameraStatisticsDao;
import com.ixnezo.persistence.ClubDao;
import com.ixnezo.persistence.CompetitionDao;
import com.ixnezo.persistence.CompetitionTypeDao;
import com.ixnezo.persistence.ImageStorage;
import com.ixnezo.persistence.Persistence;
import com.ixnezo.persistence.TeamCompetitionDao;
import com.ixnezo.persistence.TeamDao;
import com.ixnezo.persistence.TeamTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesPersistenceFactory implements Factory<Persistence> {
  private final ConnectorModule module;

  /**
   * Nine providers, one per argument of providesPersistence, declared in the order get() passes
   * them.
   */
  private final Provider<ImageStorage> imageStorageProvider;

  private final Provider<ClubDao> clubDaoProvider;

  private final Provider<TeamTypeDao> teamTypeDaoProvider;

  private final Provider<TeamDao> teamDaoProvider;

  private final Provider<CompetitionDao> competitionDaoProvider;

  private final Provider<TeamCompetitionDao> teamCompetitionDaoProvider;

  private final Provider<CompetitionTypeDao> competitionTypeDaoProvider;

  private final Provider<CameraPropertiesDao> cameraPropertiesDaoProvider;

  private final Provider<CameraStatisticsDao> cameraStatisticsDaoProvider;

  public ConnectorModule_ProvidesPersistenceFactory(
      ConnectorModule module,
      Provider<ImageStorage> imageStorageProvider,
      Provider<ClubDao> clubDaoProvider,
      Provider<TeamTypeDao> teamTypeDaoProvider,
      Provider<TeamDao> teamDaoProvider,
      Provider<CompetitionDao> competitionDaoProvider,
      Provider<TeamCompetitionDao> teamCompetitionDaoProvider,
      Provider<CompetitionTypeDao> competitionTypeDaoProvider,
      Provider<CameraPropertiesDao> cameraPropertiesDaoProvider,
      Provider<CameraStatisticsDao> cameraStatisticsDaoProvider) {
    // Each assert guards its argument only when assertions are enabled. With them off, a null
    // provider is stored silently and surfaces as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert imageStorageProvider != null;
    this.imageStorageProvider = imageStorageProvider;
    assert clubDaoProvider != null;
    this.clubDaoProvider = clubDaoProvider;
    assert teamTypeDaoProvider != null;
    this.teamTypeDaoProvider = teamTypeDaoProvider;
    assert teamDaoProvider != null;
    this.teamDaoProvider = teamDaoProvider;
    assert competitionDaoProvider != null;
    this.competitionDaoProvider = competitionDaoProvider;
    assert teamCompetitionDaoProvider != null;
    this.teamCompetitionDaoProvider = teamCompetitionDaoProvider;
    assert competitionTypeDaoProvider != null;
    this.competitionTypeDaoProvider = competitionTypeDaoProvider;
    assert cameraPropertiesDaoProvider != null;
    this.cameraPropertiesDaoProvider = cameraPropertiesDaoProvider;
    assert cameraStatisticsDaoProvider != null;
    this.cameraStatisticsDaoProvider = cameraStatisticsDaoProvider;
  }

  @Override
  public Persistence get() {
    // Arguments are evaluated left to right: image storage first, then the DAOs in declaration
    // order, ending with camera statistics. An exception from any provider aborts the build before
    // providesPersistence runs. A null return from providesPersistence is rejected as a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPersistence(
            imageStorageProvider.get(),
            clubDaoProvider.get(),
            teamTypeDaoProvider.get(),
            teamDaoProvider.get(),
            competitionDaoProvider.get(),
            teamCompetitionDaoProvider.get(),
            competitionTypeDaoProvider.get(),
            cameraPropertiesDaoProvider.get(),
            cameraStatisticsDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. Each parameter has a distinct Provider type,
   * so passing two of them in swapped positions fails to compile rather than wiring the wrong DAO.
   */
  public static Factory<Persistence> create(
      ConnectorModule module,
      Provider<ImageStorage> imageStorageProvider,
      Provider<ClubDao> clubDaoProvider,
      Provider<TeamTypeDao> teamTypeDaoProvider,
      Provider<TeamDao> teamDaoProvider,
      Provider<CompetitionDao> competitionDaoProvider,
      Provider<TeamCompetitionDao> teamCompetitionDaoProvider,
      Provider<CompetitionTypeDao> competitionTypeDaoProvider,
      Provider<CameraPropertiesDao> cameraPropertiesDaoProvider,
      Provider<CameraStatisticsDao> cameraStatisticsDaoProvider) {
    return new ConnectorModule_ProvidesPersistenceFactory(
        module,
        imageStorageProvider,
        clubDaoProvider,
        teamTypeDaoProvider,
        teamDaoProvider,
        competitionDaoProvider,
        teamCompetitionDaoProvider,
        competitionTypeDaoProvider,
        cameraPropertiesDaoProvider,
        cameraStatisticsDaoProvider);
  }
}
