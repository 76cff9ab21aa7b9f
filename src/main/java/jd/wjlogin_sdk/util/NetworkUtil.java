/*
 * Reports the device's connection type as a coarse label and whether any network is connected or
 * connecting. The ConnectivityManager used by the availability check is cached in a static field
 * the first time a non-null context is supplied.
 */
package jd.wjlogin_sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
    private static ConnectivityManager connectivityManager;

    /**
     * Returns "wifi" both for Wi-Fi and whenever there is no active network or its type is neither
     * mobile nor Wi-Fi. The context must not be null.
     */
    public static String getNetworkType(Context context) {
        String netzh = "wifi";
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type1 = networkInfo.getType();
            int type2 = networkInfo.getSubtype();
            switch (type1) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Only CDMA, GPRS and EDGE map to "2g"; every other mobile subtype, including
                    // UMTS, maps to "3g".
                    switch (type2) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            netzh = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            netzh = "3g";
                            break;
                        default:
                            netzh = "3g";
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netzh = "wifi";
                    break;
            }
        }
        return netzh;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (connectivityManager == null) {
            // When nothing is cached and no context is given, the network is reported as available
            // rather than unknown.
            if (context == null)
                return true;
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // Connecting counts as available, so a link still being established passes this check.
            return ((networkInfo != null) && (networkInfo
                    .isConnectedOrConnecting()));
        }
    }
}
