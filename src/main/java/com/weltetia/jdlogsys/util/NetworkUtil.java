/*
 * Describes the device's current connectivity through a cached ConnectivityManager and
 * TelephonyManager queries. getNetworkState first checks that some network reports CONNECTED. It
 * then classifies Wi-Fi versus mobile with getSummaryType and builds a NetworkState from the
 * active network's extra info and the SIM and operator details. In every other case it returns an
 * empty state whose summaryType is 0. isNetworkAvailable and isWifi are shortcuts over the same
 * checks, and catch-all blocks around framework calls leave a field at its default instead of
 * throwing.
 */
package com.weltetia.jdlogsys.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

public class NetworkUtil {
    public static int currentNetType = 0;
    /**
     * The manager is cached from whichever Context first calls getNetworkState or
     * isNetworkAvailable and is reused by later calls.
     */
    private static ConnectivityManager connectivityManager = null;
    private static String current_type = "";
    public static boolean isProxy = true;

    public static NetworkUtil.NetworkState getNetworkState(Context context) {
        NetworkUtil.NetworkState networkState = new NetworkUtil.NetworkState();
        // If getSystemService throws here, the manager stays null and the method returns the empty
        // state.
        if(connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(connectivityManager != null) {
            // When no network is connected, the default NetworkState is returned, with summaryType
            // 0 and null strings.
            if(hasConnectedNetwork(connectivityManager)) {
                int summaryType = getSummaryType(connectivityManager);
                NetworkInfo activeInfo = null;

                try {
                    activeInfo = connectivityManager.getActiveNetworkInfo();
                } catch (Throwable e) {
                }

                // If getActiveNetworkInfo throws or returns null, the empty state is returned even
                // though some network reported CONNECTED.
                if(activeInfo != null) {
                    String extraInfo = getExtraInfo(activeInfo);
                    networkState = new NetworkUtil.NetworkState(summaryType, extraInfo, context);
                }
            }
        }

        return networkState;
    }

    /**
     * Returns true at the first entry whose state is CONNECTED. It returns false when
     * getAllNetworkInfo throws or returns null, when the array is empty, or when no entry is
     * connected; an entry whose getState throws counts as not connected.
     */
    private static boolean hasConnectedNetwork(ConnectivityManager manager) {
        boolean connected = true;
        NetworkInfo[] allInfos = null;

        try {
            allInfos = manager.getAllNetworkInfo();
        } catch (Throwable e) {
        }

        boolean result;
        if(allInfos != null) {
            NetworkInfo[] infos = allInfos;
            int length = allInfos.length;

            for(int i = 0; i < length; ++i) {
                boolean isConnected = false;

                try {
                    isConnected = infos[i].getState() == State.CONNECTED;
                } catch (Throwable e) {
                }

                if(isConnected) {
                    result = connected;
                    return result;
                }
            }
        }

        result = false;
        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        if(connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A throwing getSystemService returns false at once, and a null manager also gives false.
        return connectivityManager == null?false:hasConnectedNetwork(connectivityManager);
    }

    /**
     * Network types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types. Wi-Fi wins: if Wi-Fi
     * is CONNECTED or CONNECTING the result is 1, even with mobile up. Otherwise a CONNECTED or
     * CONNECTING mobile network gives 2, and anything else gives 0. A null NetworkInfo throws
     * inside its try and leaves that state null. For example, Wi-Fi DISCONNECTED and mobile
     * CONNECTING give 2.
     */
    public static int getSummaryType(ConnectivityManager manager) {
        byte noneType = 0;
        State mobileState = null;
        State wifiState = null;

        try {
            mobileState = manager.getNetworkInfo(0).getState();
        } catch (Throwable e) {
        }

        try {
            wifiState = manager.getNetworkInfo(1).getState();
        } catch (Throwable e) {
        }

        // 1: WIFI，2: 移动网络，0: 无连接
        int summaryType;
        if(wifiState != State.CONNECTED && wifiState != State.CONNECTING) {
            if((mobileState == State.CONNECTED || mobileState == State.CONNECTING)) {
                summaryType = 2;
            } else {
                summaryType = noneType;
            }
        } else {
            summaryType = 1;
        }

        return summaryType;
    }

    public static boolean isWifi(Context context) {
        boolean wifi = false;
        // This goes through getNetworkState, so it also performs the telephony queries and the
        // manager caching.
        if(1 == getNetworkState(context).summaryType) {
            wifi = true;
        }

        return wifi;
    }

    /**
     * A null info gives "", and a throwing getExtraInfo also leaves ""; otherwise the framework's
     * value is returned unchanged.
     */
    public static String getExtraInfo(NetworkInfo info) {
        String extraInfo = "";
        if(info != null) {
            try {
                extraInfo = info.getExtraInfo();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return extraInfo;
    }

    /**
     * summaryType uses the 0/1/2 codes from getSummaryType. The no-argument constructor leaves
     * every field at null or 0.
     */
    public static class NetworkState {
        private String extraInfo;
        String networkOperator;
        String networkOperatorName;
        String networkType;
        String networkTypeName;
        Integer simState;
        private int summaryType = 0;

        public NetworkState() {
        }

        public NetworkState(int summaryType, String extraInfo, Context context) {
            this.summaryType = summaryType;
            this.extraInfo = extraInfo;
            this.loadTelephonyInfo(context);
        }

        /**
         * Each telephony getter has its own try, so one failure does not block the others and only
         * leaves its own field null. If getSystemService returns null, every call throws, and all
         * telephony fields stay null.
         */
        private void loadTelephonyInfo(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");

            try {
                this.simState = Integer.valueOf(telephonyManager.getSimState());
            } catch (Throwable e) {
            }

            try {
                this.networkOperatorName = telephonyManager.getNetworkOperatorName();
            } catch (Throwable e) {
            }

            try {
                this.networkOperator = telephonyManager.getNetworkOperator();
            } catch (Throwable e) {
            }

            try {
                int type = telephonyManager.getNetworkType();
                // The raw code is kept as text next to its name; for example, type 8 gives
                // networkType "8" and networkTypeName "HSDPA".
                this.networkType = "" + type;
                this.networkTypeName = this.getNetworkTypeName(type);
            } catch (Throwable e) {
            }

        }

        @SuppressLint({"NewApi"})
        public String getNetworkTypeName(int type) {
            String typeName = "";
            switch (type) {
            case 1:
                typeName = "GPRS";
                return typeName;
            case 2:
                typeName = "EDGE";
                return typeName;
            case 3:
                typeName = "UMTS";
                return typeName;
            case 4:
                typeName = "CDMA";
                return typeName;
            case 5:
                typeName = "CDMA - EvDo rev. 0";
                return typeName;
            case 6:
                typeName = "CDMA - EvDo rev. A";
                return typeName;
            case 7:
                typeName = "CDMA - 1xRTT";
                return typeName;
            case 8:
                typeName = "HSDPA";
                return typeName;
            case 9:
                typeName = "HSUPA";
                return typeName;
            case 10:
                typeName = "HSPA";
                return typeName;
            default:
                typeName = "UNKNOWN";
                return typeName;
            }
        }
    }
}
