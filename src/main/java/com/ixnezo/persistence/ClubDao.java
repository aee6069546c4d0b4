package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.Club;

/** interface for storing and receiving data via data access objects. */
public interface ClubDao extends Dao<Club> {
  /**
   * Deletes every stored club; backs CameraPersistence.clearClubs.
   */
  void removeAll();
}
