/*
 * Works out a device identifier once and caches it in a singleton that is created lazily under a
 * lock. init stores the telephony service and the Android ID, which the first get then reads;
 * later init calls do not change a value that is already cached.
 */
package com.ixnezo.live.bl.pcid;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

@Deprecated
public class PCID{
    private static TelephonyManager mTelephonyManager = null;
    private static final Object mLock = new Object();
    private static PCID mPcid;
    private String mId = null;
    private static String mDeviceId;

    private PCID() {
        // Prefers the telephony device ID; a null result or any exception, including a telephony
        // service that was never set, falls back to the Android ID.
        try {
            mId = calculateId();
            if (mId == null) {
                mId = mDeviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mId = mDeviceId;
        }
    }

    public static String get() {
        synchronized (mLock) {
            if (mPcid == null) {
                mPcid = new PCID();
            }
            return mPcid.mId;
        }
    }

    private String calculateId() throws Exception{
        return mTelephonyManager.getDeviceId();
    }

    public static void init(Context context) {
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mDeviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
