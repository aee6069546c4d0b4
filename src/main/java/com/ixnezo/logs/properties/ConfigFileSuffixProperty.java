/*
 * Supplies the constant "_prod" as a Logback property value.
 */
package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

public class ConfigFileSuffixProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return "_prod";
  }
}
