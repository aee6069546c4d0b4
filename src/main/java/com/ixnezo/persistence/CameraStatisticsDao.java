package com.ixnezo.persistence;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Statistics;

/** interface for storing and receiving data via data access objects. */
public interface CameraStatisticsDao {

  /**
   * Null when no statistics have been saved yet.
   */
  @Nullable
  Statistics get();

  void save(@NonNull Statistics statistics);
}
