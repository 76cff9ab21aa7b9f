/*
 * Reports network state from the platform connectivity and telephony services, keeping the
 * connectivity service in a static field once a lookup succeeds. isNetworkAvailable and
 * isWifiConnected both start by checking whether any network reports CONNECTED. isWifiConnected
 * then builds a NetworkSnapshot whose summary type ranks Wi-Fi above mobile, alongside extra info,
 * SIM state, operator and radio type details. Errors from the individual connectivity and
 * telephony queries are caught and leave defaults such as false, 0 or null.
 */
package com.weltetia.jdlogsys.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络工具类
 */
public final class NetworkUtil {
    private static String current_type = "";
    public static boolean isProxy = true;

    /**
     * Shared by all callers. It stays null if getSystemService fails or returns null, and the
     * lookup is then retried on the next call.
     */
    private static ConnectivityManager connectivityManager = null;
    public static int currentNetType = 0;

    /**
     * Returns the empty snapshot (summary type 0, every detail null) unless the service is
     * available, some network is CONNECTED and an active network exists.
     */
    private static NetworkSnapshot getNetworkSnapshot(Context context) {
        NetworkSnapshot ret = new NetworkSnapshot();

        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The && stops before isNetworkConnected when the manager is null, so a failed lookup
        // gives the empty snapshot.
        if ((connectivityManager != null) && isNetworkConnected(connectivityManager)) {
            int newSummaryType = getSummaryType(connectivityManager);

            NetworkInfo networkinfo = null;
            try {
                networkinfo = connectivityManager.getActiveNetworkInfo();
            } catch (Throwable e) {

            }

            // The active network can be null even while another network is connected; the empty
            // snapshot is then kept.
            if (networkinfo != null) {
                String newExtraInfo = getExtraInfo(networkinfo);
                ret = new NetworkSnapshot(newSummaryType, newExtraInfo, context);
            }
        }
        return ret;
    }

    /**
     * 判断网络是否连接
     */
    private static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        // Returns true on the first network in state CONNECTED; unlike getSummaryType, CONNECTING
        // does not count here. A thrown lookup or state read counts as not connected.
        NetworkInfo[] networkinfo = null;
        try {
            networkinfo = connectivityManager.getAllNetworkInfo();
        } catch (Throwable e) {

        }

        if (networkinfo != null) {
            for (NetworkInfo ni : networkinfo) {
                boolean isConnected = false;
                try {
                    isConnected = ni.getState() == NetworkInfo.State.CONNECTED;
                } catch (Throwable e) {
                }

                if (isConnected) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断网络状态是否可用
     * 
     * @param context
     *            Context 应用上下文环境
     * @return true 网络链接状态可用 false 网络链接无法使用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A connected network of any type counts, not only Wi-Fi or mobile.
        return (connectivityManager == null ? false : isNetworkConnected(connectivityManager));
    }

    /**
     * @param cm
     * @return 0: no network, 1: wifi connected, 2: mobile connected
     */
    private static int getSummaryType(ConnectivityManager cm) {

        // A state stays null when getNetworkInfo throws, or when it returns null for that type,
        // since the NullPointerException from getState is caught.
        NetworkInfo.State mobileState = null, wifiState = null;

        try {

            mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Throwable e) {

        }

        try {

            wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Throwable e) {

        }

        // Wi-Fi takes priority and CONNECTING counts as up: Wi-Fi CONNECTING with mobile CONNECTED
        // gives 1, Wi-Fi DISCONNECTED with mobile CONNECTING gives 2.
        if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
            return 1;
        } else if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
            return 2;
        }

        return 0;
    }

    private static String getExtraInfo(NetworkInfo networkinfo) {
        // getExtraInfo may itself return null, which then replaces this empty default.
        String extraInfo = "";

        if (null != networkinfo) {
            try {
                extraInfo = networkinfo.getExtraInfo();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return extraInfo;
    }

    public static boolean isWifiConnected(Context context) {
        // Builds a full snapshot, telephony queries included, just to read its summary type. The
        // result is false whenever no network at all is CONNECTED, even if Wi-Fi is CONNECTING.
        return 1 == getNetworkSnapshot(context).summaryType;
    }

    /**
     * 网络快照
     */
    public static final class NetworkSnapshot {
        private int summaryType = 0;
        private String extraInfo;
        String networkTypeName;
        String networkType;
        Integer simState;
        String networkOperatorName;
        String networkOperator;

        public NetworkSnapshot() {
            super();
        }

        public NetworkSnapshot(int aSummaryType, String aExtraInfo, Context context) {
            summaryType = aSummaryType;
            extraInfo = aExtraInfo;

            // Each telephony query has its own try, so a failure leaves only that field null and
            // the rest are still read.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                simState = tm.getSimState();
            } catch (Throwable t) {

            }

            try {
                networkOperatorName = tm.getNetworkOperatorName();
            } catch (Throwable t) {

            }

            try {
                networkOperator = tm.getNetworkOperator();
            } catch (Throwable t) {

            }

            try {
                // networkType keeps the raw code as text and networkTypeName maps only the listed
                // codes. For example, 8 gives "8" and HSDPA, while an unlisted code such as LTE
                // gives UNKNOWN.
                int tmp = tm.getNetworkType();

                // 当前无线网络类型的编号与名称
                networkType = "" + tmp;
                String nt = "UNKNOWN";

                switch (tmp) {
                case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
                    nt = "CDMA - 1xRTT";
                    break;

                case TelephonyManager.NETWORK_TYPE_CDMA: // 4
                    nt = "CDMA";
                    break;

                case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                    nt = "EDGE";
                    break;

                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
                    nt = "CDMA - EvDo rev. 0";
                    break;

                case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
                    nt = "CDMA - EvDo rev. A";
                    break;

                case TelephonyManager.NETWORK_TYPE_GPRS: // 1
                    nt = "GPRS";
                    break;

                case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
                    nt = "HSDPA";
                    break;

                case TelephonyManager.NETWORK_TYPE_HSPA: // 10
                    nt = "HSPA";
                    break;

                case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
                    nt = "HSUPA";
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS: // 3
                    nt = "UMTS";
                    break;
                }
                networkTypeName = nt;

            } catch (Throwable t) {

            }
        }
    }
}
