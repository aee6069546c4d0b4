/*
 * Turns a Context into a Bitmap on each get() call by handing the Context from its provider to the
 * module's providesDefaultBitmap, with no caching. It fails with a NullPointerException if the
 * module returns null. The Bitmap it yields matches the defaultBitmapProvider input of the
 * Connector factory.
 */
package com.ixnezo.ioc.module;

import android.content.Context;
import android.graphics.Bitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectorModule_ProvidesDefaultBitmapFactory implements Factory<Bitmap> {
  private final ConnectorModule module;

  private final Provider<Context> contextProvider;

  public ConnectorModule_ProvidesDefaultBitmapFactory(
      ConnectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Bitmap get() {
    return Preconditions.checkNotNull(
        module.providesDefaultBitmap(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bitmap> create(ConnectorModule module, Provider<Context> contextProvider) {
    return new ConnectorModule_ProvidesDefaultBitmapFactory(module, contextProvider);
  }
}
