/*
 * Supplies the device model from Build.MODEL as a Logback property value.
 */
package com.ixnezo.logs.properties;

import android.os.Build;

import ch.qos.logback.core.PropertyDefinerBase;

public class DeviceTypeProperty extends PropertyDefinerBase {
  @Override
  public String getPropertyValue() {
    return Build.MODEL;
  }
}
