/*
 * Implements Persistence by passing each call to one of eight DAOs or to an ImageStorage, all
 * given to the constructor, which rejects any null one. Entity reads, bulk stores and clears go
 * straight to the matching DAO. One CameraProperties record holds both the highest handled message
 * id and the recent competition id. Each getter returns -1 when no record exists, and each setter
 * re-reads the record, writes both fields and saves it, so storing one value keeps the other.
 * Image lookups always yield an Image object, with a fallback bitmap when none is stored.
 */
package com.ixnezo.persistence;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.CameraProperties;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionTeam;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;
import com.ixnezo.utils.ImageUtils;

import java.util.Collection;
import java.util.List;

/** Class to persist the data in the Camera. */
public class CameraPersistence implements Persistence {

  /**
   * Holds bitmaps keyed by string id; only the image methods use it.
   */
  private final ImageStorage mImageStorage;

  private final ClubDao mClubDao;
  private final TeamTypeDao mTeamTypeDao;
  private final TeamDao mTeamDao;
  private final CompetitionDao mCompetitionDao;
  private final TeamCompetitionDao mTeamCompetitionDao;
  private final CompetitionTypeDao mCompetitionTypeDao;
  private final CameraPropertiesDao mCameraPropertiesDao;
  private final CameraStatisticsDao mStatisticsDao;

  public CameraPersistence(
      ImageStorage imageStorage,
      ClubDao clubDao,
      TeamTypeDao teamTypeDao,
      TeamDao teamDao,
      CompetitionDao competitionDao,
      TeamCompetitionDao teamCompetitionDao,
      CompetitionTypeDao competitionTypeDao,
      CameraPropertiesDao cameraPropertiesDao,
      CameraStatisticsDao statisticsDao) {
    // Dependencies are checked in parameter order, so the exception names the first null argument.
    if (imageStorage == null) {
      throw new IllegalArgumentException("imageStorage must not be null!");
    }
    if (clubDao == null) {
      throw new IllegalArgumentException("clubDao must not be null!");
    }
    if (teamTypeDao == null) {
      throw new IllegalArgumentException("teamTypeDao must not be null!");
    }
    if (teamDao == null) {
      throw new IllegalArgumentException("teamDao must not be null!");
    }
    if (competitionDao == null) {
      throw new IllegalArgumentException("competitionDao must not ben null!");
    }
    if (teamCompetitionDao == null) {
      throw new IllegalArgumentException("teamCompetitionDao must not be null!");
    }
    if (competitionTypeDao == null) {
      throw new IllegalArgumentException("competitionTypeDao must not be null!");
    }
    if (cameraPropertiesDao == null) {
      throw new IllegalArgumentException("cameraPropertiesDao must not be null!");
    }
    if (statisticsDao == null) {
      throw new IllegalArgumentException("statisticsDao must not be null!");
    }
    mImageStorage = imageStorage;
    mClubDao = clubDao;
    mTeamTypeDao = teamTypeDao;
    mTeamDao = teamDao;
    mCompetitionDao = competitionDao;
    mTeamCompetitionDao = teamCompetitionDao;
    mCompetitionTypeDao = competitionTypeDao;
    mCameraPropertiesDao = cameraPropertiesDao;
    mStatisticsDao = statisticsDao;
  }

  @NonNull
  @Override
  public Collection<Club> getClubs() {
    return mClubDao.getAll();
  }

  @NonNull
  @Override
  public Collection<Competition> getCompetitions() {
    return mCompetitionDao.getAll();
  }

  @NonNull
  @Override
  public Collection<Team> getTeamsInCompetition(Competition competition) {
    // Only the competition's id is passed on; the DAO resolves its teams.
    return mCompetitionDao.getTeamsInCompetition(competition.getId());
  }

  @Override
  @Nullable
  public Team getTeamById(long id) {
    return mTeamDao.getById(id);
  }

  @Override
  public TeamType getTeamTypeById(long id) {
    return mTeamTypeDao.getById(id);
  }

  @Override
  @Nullable
  public Club getClubById(long id) {
    return mClubDao.getById(id);
  }

  @Override
  public boolean hasImage(@Nullable String id) {
    return mImageStorage.hasImage(id);
  }

  @Override
  public List<String> getStoredImageIds() {
    return mImageStorage.getStoredIds();
  }

  @NonNull
  @Override
  public Image getImageById(String id) {
    Image img = new Image();
    img.setName(id);
    // ImageStorage returns null when no image is stored under the id.
    Bitmap bmp = mImageStorage.getImageById(id);
    if (bmp == null) {
      // With no stored image, the bitmap comes from ImageUtils.decodePNGBytes(null), and the name
      // is still set to the requested id.
      img.setBitmap(ImageUtils.decodePNGBytes(null));
    } else {
      img.setBitmap(bmp);
    }
    return img;
  }

  @Override
  public void storeTeamTypes(List<TeamType> teamTypes) {
    // Each store method hands the whole list to the DAO's bulkSave in a single call.
    mTeamTypeDao.bulkSave(teamTypes);
  }

  @Override
  public void storeCompetitions(List<Competition> competitions) {
    mCompetitionDao.bulkSave(competitions);
  }

  @Override
  public void storeImage(Image image) {
    mImageStorage.storeImage(image.getBitmap(), image.getName());
  }

  @Override
  public void storeClubs(List<Club> clubs) {
    mClubDao.bulkSave(clubs);
  }

  @Override
  public void storeTeams(List<Team> teams) {
    mTeamDao.bulkSave(teams);
  }

  @Override
  public void storeTeamCompetitions(List<CompetitionTeam> competitionTeams) {
    mTeamCompetitionDao.bulkSave(competitionTeams);
  }

  @Override
  public void storeCompetitionTypes(List<CompetitionType> competitionTypes) {
    mCompetitionTypeDao.bulkSave(competitionTypes);
  }

  /**
   * Each clear method calls removeAll on one DAO only; other kinds are not touched here.
   */
  @Override
  public void clearClubs() {
    mClubDao.removeAll();
  }

  @Override
  public void clearTeamTypes() {
    mTeamTypeDao.removeAll();
  }

  @Override
  public void clearCompetitions() {
    mCompetitionDao.removeAll();
  }

  @Override
  public void clearTeams() {
    mTeamDao.removeAll();
  }

  @Override
  public void clearTeamCompetitions() {
    mTeamCompetitionDao.removeAll();
  }

  @Override
  public void clearCompetitionTypes() {
    mCompetitionTypeDao.removeAll();
  }

  @Nullable
  @Override
  public CompetitionType getCompetitionTypeForCompetition(Competition competition) {
    // Unlike getTeamsInCompetition, this method rejects a null competition with an explicit
    // exception.
    if (competition == null) {
      throw new IllegalArgumentException("competition must not be null!");
    }
    // Looks the type up by the competition's competition_type_id and may return null when the DAO
    // has none for that id.
    return mCompetitionTypeDao.getById(competition.getCompetition_type_id());
  }

  @Override
  public List<TeamType> getTeamTypesForClub(long clubId) {
    return mTeamTypeDao.getTeamTypesForClub(clubId);
  }

  @Override
  public List<Team> getTeamsInClub(long clubId) {
    return mTeamDao.getTeamsInClub(clubId);
  }

  @Override
  public long getHighestHandeledMessageId() {
    CameraProperties cameraProperties = mCameraPropertiesDao.get();
    // -1 marks that no CameraProperties record has been saved yet.
    return cameraProperties == null ? -1 : cameraProperties.getHighestMessageId();
  }

  @Override
  public void storeHighestHandeledMessageId(long messageId) {
    CameraProperties cameraProperties = mCameraPropertiesDao.get();
    // Example: with no record, storing 42 creates one holding 42 and the -1 from
    // getRecentCompetitionId(), so a later getRecentCompetitionId still answers -1.
    if (cameraProperties == null) {
      cameraProperties = new CameraProperties();
      cameraProperties.setHighestMessageId(messageId);
      cameraProperties.setRecentCompetitionId(getRecentCompetitionId());
      mCameraPropertiesDao.save(cameraProperties);
    } else {
      cameraProperties.setHighestMessageId(messageId);
      // Re-reads the record through the DAO, so the recent competition id already stored is
      // written back along with the new message id.
      cameraProperties.setRecentCompetitionId(getRecentCompetitionId());
      mCameraPropertiesDao.save(cameraProperties);
    }
  }

  @Override
  public long getRecentCompetitionId() {
    CameraProperties cameraProperties = mCameraPropertiesDao.get();
    // Shares the record and the -1 default with getHighestHandeledMessageId.
    return cameraProperties == null ? -1 : cameraProperties.getRecentCompetitionId();
  }

  @Override
  public void storeRecentCompetitionId(long competitionId) {
    CameraProperties cameraProperties = mCameraPropertiesDao.get();
    if (cameraProperties == null) {
      cameraProperties = new CameraProperties();
      // Mirrors storeHighestHandeledMessageId: with no record, the highest message id is saved as
      // -1.
      cameraProperties.setHighestMessageId(getHighestHandeledMessageId());
      cameraProperties.setRecentCompetitionId(competitionId);
      mCameraPropertiesDao.save(cameraProperties);
    } else {
      cameraProperties.setRecentCompetitionId(competitionId);
      // The recent id is set first, then the highest id is re-read from the stored record, so only
      // the competition id changes.
      cameraProperties.setHighestMessageId(getHighestHandeledMessageId());
      mCameraPropertiesDao.save(cameraProperties);
    }
  }

  @Override
  public Statistics getStatistics() {
    // May return null, since CameraStatisticsDao.get is marked @Nullable.
    return mStatisticsDao.get();
  }

  @Override
  public void storeStatistics(Statistics statistics) {
    mStatisticsDao.save(statistics);
  }
}
