/*
 * Caches the network type from the SDK and reports whether it is Wi-Fi or 4G; getNetworkString
 * refetches on every call, while isNetworkFast fetches only when nothing is cached yet.
 */
package com.weltetia.common.utils;

import com.weltetia.jdma.common.utils.NetUtils;

/**
 * 记下当前网络类型；Wi-Fi 和 4G 算快网络
 */
public class NetworkUtil2 {

    private static String networkType;

    public static void refreshState() {
        networkType = com.weltetia.jdsdk.utils.NetUtils.getNetworkType();
    }

    /**
     * "wifi", "2g", "3g", "4g", or "UNKNOW" without a network
     */
    public static String getNetworkString() {
        refreshState();
        return networkType;
    }

    public static boolean isNetworkFast() {
        // After the first fetch, this check can rely on a stale network type.
        if (networkType == null) {
            refreshState();
        }
        return NetUtils.NETWORK_TYPE_WIFI.equals(networkType) || NetUtils.NETWORK_TYPE_4G.equals(networkType);
    }
}
