/*
 * Supplies an AnalyticsService to the dependency graph by fetching a Context and a DeviceService
 * from the two stored providers on each get() and passing them to
 * AppModule.providesAnalyticsService. The static create method builds the same factory as the
 * constructor. The asserts reject null arguments only when Java assertions are enabled; otherwise
 * a null provider is stored and fails later, inside get().
 */
package com.ixnezo.ioc.module;

import android.content.Context;

import com.ixnezo.analytics.AnalyticsService;
import com.ixnezo.service.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DeviceService> deviceServiceProvider;

  public AppModule_ProvidesAnalyticsServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DeviceService> deviceServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceServiceProvider != null;
    this.deviceServiceProvider = deviceServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // This get() keeps no instance of its own: both providers are resolved and the module method
    // runs on every call, and a null result throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providesAnalyticsService(contextProvider.get(), deviceServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DeviceService> deviceServiceProvider) {
    return new AppModule_ProvidesAnalyticsServiceFactory(module, contextProvider, deviceServiceProvider);
  }
}
