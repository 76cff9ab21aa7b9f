/*
 * Reports whether an active network is connected or connecting, caching the ConnectivityManager
 * from the first non-null context in a static field.
 */
package com.jd.rvc.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static ConnectivityManager connectivityManager;

    public static boolean isNetworkAvailable(Context context) {
        boolean result = true;
        if (connectivityManager == null) {
            // without a context the network state cannot be checked, so assume it is available
            if (context == null) {
                return result;
            }
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // getSystemService can return null, and that case reports no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as unavailable.
        result = (info != null && info.isConnectedOrConnecting());
        return result;
    }
}
