package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.Team;

import java.util.List;

/** interface for storing and receiving data via data access objects. */
public interface TeamDao extends Dao<Team> {
  List<Team> getTeamsInClub(long clubId);

  void removeAll();
}
