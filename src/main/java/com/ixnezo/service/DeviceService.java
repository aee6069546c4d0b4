/*
 * Read-only contract for device identity, hardware, operating system and app version strings.
 */
package com.ixnezo.service;

public interface DeviceService {

    String getDeviceId();

    String getModel();

    String getManufacturer();

    String getProduct();

    String getOsType();

    String getOsVersion();

    String getAppVersion();
}
