package com.ixnezo.persistence;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Settings;

/** interface for storing and receiving data via data access objects. */
public interface SettingsDao {

  /**
   * Null when no settings have been saved yet.
   */
  @Nullable
  Settings get();

  void save(@NonNull Settings settings);
}
