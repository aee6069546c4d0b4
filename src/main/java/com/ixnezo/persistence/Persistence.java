/*
 * Contract for storing and reading the camera's clubs, team types, teams, competitions,
 * competition types and team-competition links. It also covers images keyed by string id, two
 * stored scalar values and statistics. Each entity kind has bulk store and clear methods, and
 * reads by id may return null where marked.
 */
package com.ixnezo.persistence;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionTeam;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;

import java.util.Collection;
import java.util.List;

/** Interface for persistence implementations. */
public interface Persistence {
  @NonNull
  Collection<Club> getClubs();

  @NonNull
  Collection<Competition> getCompetitions();

  @NonNull
  Collection<Team> getTeamsInCompetition(Competition competition);

  @Nullable
  Team getTeamById(long id);

  TeamType getTeamTypeById(long id);

  @Nullable
  Club getClubById(long id);

  @Nullable
  CompetitionType getCompetitionTypeForCompetition(Competition competition);

  List<TeamType> getTeamTypesForClub(long clubId);

  List<Team> getTeamsInClub(long clubId);

  boolean hasImage(@Nullable String id);

  List<String> getStoredImageIds();

  @NonNull
  Image getImageById(String id);

  /**
   * CameraPersistence returns -1 here when no value has been stored.
   */
  long getHighestHandeledMessageId();

  /**
   * In CameraPersistence, storing this value keeps the stored recent competition id, and the
   * reverse holds for storeRecentCompetitionId.
   */
  void storeHighestHandeledMessageId(long messageId);

  long getRecentCompetitionId();

  void storeRecentCompetitionId(long competitionId);

  void storeTeamTypes(List<TeamType> teamTypes);

  void storeCompetitions(List<Competition> competitions);

  void storeImage(Image image);

  void storeClubs(List<Club> clubs);

  void storeTeams(List<Team> teams);

  void storeTeamCompetitions(List<CompetitionTeam> competitionTeams);

  void storeCompetitionTypes(List<CompetitionType> competitionTypes);

  void clearClubs();

  void clearTeamTypes();

  void clearCompetitions();

  void clearTeams();

  void clearTeamCompetitions();

  void clearCompetitionTypes();

  Statistics getStatistics();

  void storeStatistics(Statistics statistics);
}
