package com.ixnezo.persistence;

import com.ixnezo.base.tv.entities.TeamType;

import java.util.List;

/** interface for storing and receiving data via data access objects. */
public interface TeamTypeDao extends Dao<TeamType> {

  List<TeamType> getTeamTypesForClub(long clubId);

  void removeAll();
}
