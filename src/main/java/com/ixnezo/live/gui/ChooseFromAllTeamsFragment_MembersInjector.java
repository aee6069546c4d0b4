/*
 * Copies a Connector from a Dagger Provider into the connector field of a
 * ChooseFromAllTeamsFragment. create builds the injector, and injectMembers rejects a null
 * fragment and then calls the provider once per injection. injectConnector sets the same field
 * without the null check.
 */
package com.ixnezo.live.gui;

import com.ixnezo.base.tv.connector.Connector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ChooseFromAllTeamsFragment_MembersInjector implements MembersInjector<ChooseFromAllTeamsFragment> {
  private final Provider<Connector> connectorProvider;

  public ChooseFromAllTeamsFragment_MembersInjector(Provider<Connector> connectorProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider first fails
    // with a NullPointerException at get().
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
  }

  public static MembersInjector<ChooseFromAllTeamsFragment> create(Provider<Connector> connectorProvider) {  
      return new ChooseFromAllTeamsFragment_MembersInjector(connectorProvider);
  }

  @Override
  public void injectMembers(ChooseFromAllTeamsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connector = connectorProvider.get();
  }

  public static void injectConnector(ChooseFromAllTeamsFragment instance, Provider<Connector> connectorProvider) {  
    instance.connector = connectorProvider.get();
  }
}
