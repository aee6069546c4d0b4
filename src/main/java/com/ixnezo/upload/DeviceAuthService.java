/*
 * Authorization source that wraps whatever DeviceIdService currently returns in the project's
 * Optional. A new Optional is built on every getAuth call, so changes to the device id are picked
 * up.
 */
package com.ixnezo.upload;

import com.ixnezo.base.Optional;
import com.ixnezo.live.bl.pcid.DeviceIdService;

public class DeviceAuthService implements AuthService {
    private final DeviceIdService deviceIdService;

    public DeviceAuthService(DeviceIdService deviceIdService) {
        this.deviceIdService = deviceIdService;
    }

    @Override
    public Optional<String> getAuth() {
        Optional<String> value = new Optional<>();
        value.setValue(deviceIdService.get());
        return value;
    }
}
