package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.Team;

import java.util.Collection;

/** interface for storing and receiving data via data access objects. */
public interface CompetitionDao extends Dao<Competition> {
  /**
   * Returns the teams linked to the competition with this id.
   */
  Collection<Team> getTeamsInCompetition(long competitionId);

  void removeAll();
}
