package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.CompetitionType;

/** interface for storing and receiving data via data access objects. */
public interface CompetitionTypeDao extends Dao<CompetitionType> {
  /**
   * Deletes every stored competition type; backs clearCompetitionTypes.
   */
  void removeAll();
}
