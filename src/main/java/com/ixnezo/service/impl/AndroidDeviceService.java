/*
 * Android implementation that answers each query from static Build fields, the generated
 * BuildConfig version name, or the Play services InstanceID tied to the supplied Context. Only
 * getDeviceId uses that Context; the other getters read process-wide constants.
 */
package com.ixnezo.service.impl;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.iid.InstanceID;
import com.ixnezo.service.DeviceService;
import com.ixnezo.vicam.BuildConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidDeviceService implements DeviceService {
    private final Logger log = LoggerFactory.getLogger(AndroidDeviceService.class);

    private final Context context;

    public AndroidDeviceService(Context context) {
        this.context = context;
    }

    @Override
    public String getOsType() {
        // A fixed literal; unlike the other getters it reads no platform state.
        return "Android";
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getDeviceId() {
        // Looked up through InstanceID on every call rather than cached in a field.
        return InstanceID.getInstance(context).getId();
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getProduct() {
        return Build.PRODUCT;
    }
}
