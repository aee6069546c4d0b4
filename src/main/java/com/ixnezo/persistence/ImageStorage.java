package com.ixnezo.persistence;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.util.List;

/** Interface for image storage implementations. */
public interface ImageStorage {

  /**
   * Returns an image by unique id.
   *
   * @param id image id.
   * @return the image or null.
   */
  @Nullable
  Bitmap getImageById(String id);

  /**
   * Stores an image by unique id.
   *
   * @param bitmap image.
   * @param id unique id of the image, existing images with the same id are overwritten.
   */
  void storeImage(Bitmap bitmap, String id);

  /**
   * Check if an image is stored.
   *
   * @param id unique id of the image.
   * @return true if a file with this unique id is stored.
   */
  boolean hasImage(String id);

  /**
   * Lists the ids of all stored images, in no guaranteed order.
   */
  List<String> getStoredIds();
}
