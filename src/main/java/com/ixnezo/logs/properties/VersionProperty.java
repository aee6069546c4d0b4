package com.ixnezo.logs.properties;

import ch.qos.logback.core.PropertyDefinerBase;

import com.ixnezo.vicam.BuildConfig;

/**
 * Logback property definer yielding the app version name.
 */
public class VersionProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return BuildConfig.VERSION_NAME;
  }
}
