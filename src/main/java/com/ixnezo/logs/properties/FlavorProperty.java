package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

/**
 * Logback property definer that always yields the fixed flavor "fupacam".
 */
public class FlavorProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return "fupacam";
  }
}
