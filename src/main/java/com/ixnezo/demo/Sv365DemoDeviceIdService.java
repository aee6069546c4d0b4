/*
 * Returns one fixed fifteen-digit id, whatever the device.
 */
package com.ixnezo.demo;

import com.ixnezo.live.bl.pcid.DeviceIdService;

public class Sv365DemoDeviceIdService implements DeviceIdService {
    @Override
    public String get() {
        return "123456789012345";
    }
}
