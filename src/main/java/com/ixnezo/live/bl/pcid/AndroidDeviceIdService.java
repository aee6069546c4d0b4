/*
 * Initialises PCID with the context once, at construction, then hands every get call to it.
 */
package com.ixnezo.live.bl.pcid;

import android.content.Context;

public class AndroidDeviceIdService implements DeviceIdService{
    public AndroidDeviceIdService(Context context) {
        PCID.init(context);
    }

    @Override
    public String get() {
        return PCID.get();
    }
}
