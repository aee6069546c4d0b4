/*
 * Reports on the device's active network through the Android connectivity service. isConnected
 * needs an active network that is connected, and getNetworkSpeedFactor turns that network into a
 * rough speed factor. Wifi gives 1. Any other active network, including non-mobile ones, is judged
 * by the telephony network type.
 */
package com.ixnezo.live.bl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectionTester {

    /**
     * @return the NetworkInfo
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // May return null when no network is active, so callers must check before using the
        // result.
        return cm.getActiveNetworkInfo();
    }

    /**
     * Check if there is any connectivity
     *
     * @return true if connected, else false
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // The null check comes first, so having no active network yields false instead of
        // throwing.
        return info != null && info.isConnected();
    }

    /**
     * Estimate the speed of the active network connection
     *
     * @return 0 if not connected, -1 if the mobile network type is unknown,
     *         otherwise a factor up to 1 (wifi or LTE)
     */
    public static double getNetworkSpeedFactor(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        double factor = 0;

        // With no active network the factor stays 0. This differs from -1, which means an active
        // network whose mobile type is not recognised.
        if (networkInfo == null) {
            factor = 0;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            factor = 1;
        } else {

            TelephonyManager teleMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = teleMan.getNetworkType();
            // Example: HSPA gives 0.7 and LTE gives 1. NETWORK_TYPE_UNKNOWN and any type not
            // listed both reach -1.
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    factor = 0.1;
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                    factor = 0.2;
                    break;

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    factor = 0.7;
                    break;

                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    factor = 0.8;
                    break;

                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    factor = -1;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    factor = 1;
                    break;
                default:
                    factor = -1;
                    break;
            }
        }
        return factor;
    }
}
