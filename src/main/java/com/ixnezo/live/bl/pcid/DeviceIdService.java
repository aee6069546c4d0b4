/*
 * A source of one device identifier string; AndroidDeviceIdService implements it through PCID.
 */
package com.ixnezo.live.bl.pcid;

public interface DeviceIdService {
    String get();
}
