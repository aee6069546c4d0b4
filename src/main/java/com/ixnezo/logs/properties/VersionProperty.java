package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

/**
 * Logback property definer with a fixed version; it changes only when this literal is edited.
 */
public class VersionProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return "3.3.13";
  }
}
