package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

import com.ixnezo.vicam.BuildConfig;

/**
 * Logback property definer yielding the build flavor.
 */
public class FlavorProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return BuildConfig.FLAVOR;
  }
}
