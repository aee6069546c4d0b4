package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.CompetitionTeam;

/** interface for storing and receiving data via data access objects. */
public interface TeamCompetitionDao extends Dao<CompetitionTeam> {
  /**
   * Deletes every stored competition-team link; backs clearTeamCompetitions.
   */
  void removeAll();
}
