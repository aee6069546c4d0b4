/*
 * Dagger members injector that fills the package-visible connector field of a Q2EDownloadThread,
 * calling its Provider once per injection.
 */
package com.ixnezo.live.bl;

import com.ixnezo.base.tv.connector.Connector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Q2EDownloadThread_MembersInjector implements MembersInjector<Q2EDownloadThread> {
  private final Provider<Connector> connectorProvider;

  public Q2EDownloadThread_MembersInjector(Provider<Connector> connectorProvider) {  
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
  }

  public static MembersInjector<Q2EDownloadThread> create(Provider<Connector> connectorProvider) {  
      return new Q2EDownloadThread_MembersInjector(connectorProvider);
  }

  @Override
  public void injectMembers(Q2EDownloadThread instance) {  
    // injectMembers rejects a null instance explicitly. The static injectConnector has no such
    // check and throws a NullPointerException on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connector = connectorProvider.get();
  }

  public static void injectConnector(Q2EDownloadThread instance, Provider<Connector> connectorProvider) {  
    instance.connector = connectorProvider.get();
  }
}
