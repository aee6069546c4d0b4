package com.ixnezo.persistence;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.CameraProperties;

/** interface for storing and receiving data via data access objects. */
public interface CameraPropertiesDao {

  /**
   * Null when nothing has been saved; CameraPersistence then reports -1 for both values.
   */
  @Nullable
  CameraProperties get();

  void save(@NonNull CameraProperties cameraProperties);
}
