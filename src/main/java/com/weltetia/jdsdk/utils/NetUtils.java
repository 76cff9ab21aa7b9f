package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.weltetia.jdsdk.JdSdk;

/**
 * 应用内的网络状态查询（不带 Context 的形式用 Application）。The checks are the analytics SDK's
 * (com.weltetia.jdma.common.utils.NetUtils); this class hands on to them.
 */
public class NetUtils {

    public static class NetworkUtilFactory {
        /**
         * Null when the application is not set or the service can't be had.
         */
        public static ConnectivityManager getConnectivityManager() {
            Context context = JdSdk.getInstance().getApplication();
            if (context == null) {
                return null;
            }
            try {
                return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static boolean isNetworkAvailable() {
        Context context = JdSdk.getInstance().getApplication();
        return context != null && com.weltetia.jdma.common.utils.NetUtils.isNetworkAvailable(context);
    }

    public static boolean isWifi() {
        return isWifi(JdSdk.getInstance().getApplication());
    }

    public static boolean isWifi(Context context) {
        return context != null && com.weltetia.jdma.common.utils.NetUtils.isWifi(context);
    }

    /**
     * 图片按 Wi-Fi 质量加载：Wi-Fi 或 4G。
     */
    public static boolean isWifiForLoadImage() {
        String type = getNetworkType();
        return com.weltetia.jdma.common.utils.NetUtils.NETWORK_TYPE_WIFI.equals(type)
                || com.weltetia.jdma.common.utils.NetUtils.NETWORK_TYPE_4G.equals(type);
    }

    /**
     * "wifi", "2g", "3g", "4g", or "UNKNOW" without a network.
     */
    public static String getNetworkType() {
        return getNetworkType(JdSdk.getInstance().getApplication());
    }

    public static String getNetworkType(Context context) {
        return context == null ? "UNKNOW" : com.weltetia.jdma.common.utils.NetUtils.getNetworkType(context);
    }

    /**
     * 0 other, 1 Wi-Fi, 2 mobile.
     */
    public static int getSummaryType(ConnectivityManager manager) {
        return com.weltetia.jdma.common.utils.NetUtils.getSummaryType(manager);
    }
}
