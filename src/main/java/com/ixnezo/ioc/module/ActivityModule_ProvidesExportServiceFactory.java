/*
 * Dagger factory that builds an ExportService by resolving a Connector from its provider and
 * passing it to ActivityModule.providesExportService. The resulting service is also an input to
 * the media recorder and VideoManager providers.
 */
package com.ixnezo.ioc.module;

import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.live.export.ExportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesExportServiceFactory implements
    Factory<ExportService> {

  private final ActivityModule module;

  private final Provider<Connector> connectorProvider;

  public ActivityModule_ProvidesExportServiceFactory(ActivityModule module,
      Provider<Connector> connectorProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public ExportService get() {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.providesExportService(connectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExportService> create(ActivityModule module,
      Provider<Connector> connectorProvider) {
    return new ActivityModule_ProvidesExportServiceFactory(module, connectorProvider);
  }
}
