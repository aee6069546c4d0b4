/*
 * Supplies the string returned by PCID.get() as a Logback property value.
 */
package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

import com.ixnezo.live.bl.pcid.PCID;

public class PcidProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {

    return PCID.get();
  }
}
