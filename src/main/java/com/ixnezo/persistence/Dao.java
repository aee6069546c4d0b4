package com.ixnezo.persistence;

import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/** interface for storing and receiving data via data access objects. */
public interface Dao<T> {
  /** return the object by id. */
  @Nullable
  T getById(long id);

  /** return all objects. */
  Collection<T> getAll();

  /** add/edit the object. */
  void save(T object);

  /** delete the object. */
  void delete(T object);

  /** bulk save of elements */
  void bulkSave(List<T> objects);
}
