/*
 * Classifies the device's connectivity and carrier information. getNetType returns an empty
 * NetType (summary type other) when there is no connectivity service or no network in the
 * CONNECTED state. Otherwise it fills a NetType with a wifi/mobile/other summary, the active
 * network's extra info, and SIM and operator data from TelephonyManager. The string helpers map
 * that summary plus the radio type to "wifi", "2g", "3g", "4g" or "UNKNOW". Most platform calls
 * are wrapped in catch blocks that swallow the error, so a failing service leaves a default value
 * instead of raising.
 */
package com.weltetia.jdma.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetUtils {

	private static final String TAG = "NetUtils";

	/**
	 * Only stored and returned through its accessor; the connectivity checks below do not consult
	 * it.
	 */
	private static boolean isOffNetwork = false;

	/**
	 * 是否用代理模式
	 */
	public static boolean isProxy = true;

	public static boolean isOffNetwork() {
		return isOffNetwork;
	}

	public static void setOffNetwork(boolean isOffNetwork) {
		NetUtils.isOffNetwork = isOffNetwork;
	}

	public final static String NETWORK_TYPE_WIFI = "wifi";
	public final static String NETWORK_TYPE_3G = "3g";
	public final static String NETWORK_TYPE_2G = "2g";
	public final static String NETWORK_TYPE_4G = "4g";
	/**
	 * These resolve to MAX_VALUE, MAX_VALUE-1, -2 and -3; no method shown reads them, nor
	 * currentNetType or current_type.
	 */
	private final static int NO_NET = Integer.MAX_VALUE;
	private final static int UNKNOWN = NO_NET - 1;
	private final static int WIFI = NO_NET - 2;
	private final static int ROAMING = NO_NET - 3;
	public static int currentNetType = 0;
	
	private static String current_type="";
	
    
	public static String getCurrentType() {
		return current_type;
	}


	public static void setCurrentType(String current_type) {
		NetUtils.current_type = current_type;
	}

	public static NetType getNetType(Context context) {
		NetType netType = new NetType();
		ConnectivityManager connectivityManager = null;
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		} catch (Exception e) {
		}
		// An empty NetType has summaryType other and null SIM fields, so getNSP on it returns
		// NSP_NO.
		if (connectivityManager == null) {
			return netType;
		}
		// Needs some network in CONNECTED state; a network that is only CONNECTING returns the
		// empty NetType, even though getSummaryType would count it.
		if (!isNetworkAvailable(connectivityManager)) {
			return netType;
		}
		int summaryType = getSummaryType(connectivityManager);
		NetworkInfo networkInfo = null;
		try {
			// If this stays null, getExtraInfo catches the resulting exception and returns "".
			networkInfo = connectivityManager.getActiveNetworkInfo();
		} catch (Throwable e) {
		}
		String extraInfo = getExtraInfo(networkInfo);
		return netType = new NetType(summaryType, extraInfo, context);
	}

	private static boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
		boolean connected = false;
		NetworkInfo[] networkInfos = null;
		try {
			networkInfos = connectivityManager.getAllNetworkInfo();
		} catch (Throwable e) {

		}
		if (null != networkInfos) {
		    // A null entry or a throwing getState counts as not connected; the loop stops at the
		    // first CONNECTED network.
		    for (NetworkInfo networkInfo : networkInfos) {
		    	boolean isConnected = false;
		    	try {
		    		isConnected = networkInfo.getState() == NetworkInfo.State.CONNECTED;
                } catch (Throwable e) {

                }
		        if (isConnected) {
		            connected = true;
		            break;
		        }
		    }
		}
	    return connected;
	}
	
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = null;
        try {
        	connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A missing connectivity service reports no network.
        if (connectivity == null) {
        	return false;
        	
        } else {
                return isNetworkAvailable(connectivity);
        }
}

	public static int getSummaryType(ConnectivityManager cManager) {
		NetworkInfo.State wifiState = null;
		NetworkInfo.State mobileState = null;
		try {
			// getNetworkInfo can return null for a network type the device lacks; the exception is
			// caught and the state stays null.
			mobileState = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		} catch (Throwable e) {
		}
		try {
			wifiState = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		} catch (Throwable e) {
		}
		// Wi-Fi is checked first, so with both Wi-Fi and mobile up the result is WIFI. CONNECTING
		// counts here unless mobile is CONNECTED, unlike in isNetworkAvailable.
		if (wifiState != null && (NetworkInfo.State.CONNECTED == wifiState || (NetworkInfo.State.CONNECTING == wifiState && NetworkInfo.State.CONNECTED != mobileState))) {
			return NetType.SUMMARY_TYPE_WIFI;
		}
		// E.g. Wi-Fi DISCONNECTED with mobile CONNECTING gives mobile; when both states are null
		// the result is other.
		if (mobileState != null && (NetworkInfo.State.CONNECTED == mobileState || NetworkInfo.State.CONNECTING == mobileState)) {
			return NetType.SUMMARY_TYPE_MOBILE;
		}
		return NetType.SUMMARY_TYPE_OTHER;
	}

	public static String getExtraInfo(NetworkInfo networkInfo) {
		String extraInfo = "";
		try {
			extraInfo = networkInfo.getExtraInfo();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return extraInfo;
	}

	/**
	 * 检测是否为2G网络
	 * @param mContext
	 * @return
	 */
	public static boolean is2GNetwork(Context mContext) {
		// Wi-Fi ends the check early. Otherwise the radio type is read even when no network is up,
		// so true can be returned while offline.
		if (getNetType(mContext).summaryType == NetType.SUMMARY_TYPE_WIFI)
			return false;
		
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

		int type = tm.getNetworkType();
		boolean is2G = false;
		if (TelephonyManager.NETWORK_TYPE_EDGE == type//2.5
				|| TelephonyManager.NETWORK_TYPE_GPRS == type//2.0
				|| TelephonyManager.NETWORK_TYPE_CDMA == type) {
			is2G = true;
		}
		return is2G;
	}
	
	/**
	 * 
	 * @param context
	 * @return NETWORK_TYPE_WIFI 
	 * 		   NETWORK_TYPE_2G
	 * 		   NETWORK_TYPE_3G
	 * 		   NETWORK_TYPE_4G
	 * 		   UNKNOW 
	 */
	
	public static String getNetworkType(Context context) {
		String networkType ;
		networkType = getStrNetworkType(context);
		return networkType;
	}


	public static String getStrNetworkType(Context context) {
		String networkType = "";
		NetType netType = getNetType(context);
		// For mobile, EDGE, GPRS and CDMA map to "2g", LTE to "4g", and any other radio type,
		// unknown ones included, to "3g"; e.g. HSPA gives "3g". The other summary, no network
		// included, gives "UNKNOW".
		if (netType.summaryType == NetType.SUMMARY_TYPE_WIFI) {
			networkType = NETWORK_TYPE_WIFI;
		} else if (netType.summaryType == NetType.SUMMARY_TYPE_MOBILE) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int subType = telephonyManager.getNetworkType();
			if (TelephonyManager.NETWORK_TYPE_EDGE == subType||TelephonyManager.NETWORK_TYPE_GPRS == subType
					|| TelephonyManager.NETWORK_TYPE_CDMA == subType) {
				networkType = NETWORK_TYPE_2G;
			} else if (TelephonyManager.NETWORK_TYPE_LTE == subType) {
				networkType = NETWORK_TYPE_4G;
			} else {
				networkType = NETWORK_TYPE_3G;
			}
		} else{
			networkType="UNKNOW";
		}
		return networkType;
	}
	
    /**
     * 判断是否为wifi
     * @param mContext
     * @return
     */
	@SuppressWarnings("deprecation")
	public static boolean isWifi(Context mContext) {
		return (getNetType(mContext).summaryType == NetType.SUMMARY_TYPE_WIFI);
	}

    /**
     * True for any mobile summary, LTE included, since no radio type is checked.
     */
    public static boolean is3GOr2GNetwork(Context mContext) {
        NetType netType=getNetType(mContext);
        return netType.summaryType==NetType.SUMMARY_TYPE_MOBILE;
    }
	

	/**
	 * Snapshot of one connectivity reading. The summary and extra info come from NetUtils, and the
	 * SIM and operator fields are read once from TelephonyManager at construction.
	 */
	public static class NetType {
		public static final int SUMMARY_TYPE_OTHER = 0;
		public static final int SUMMARY_TYPE_WIFI = 1;
		public static final int SUMMARY_TYPE_MOBILE = 2;
		public static final int NSP_NO = -1;
		public static final int NSP_OTHER = 0;
		public static final int NSP_CHINA_MOBILE = 1;
		public static final int NSP_CHINA_UNICOM = 2;
		public static final int NSP_CHINA_TELECOM = 3;
		/**
		 * Package-private and filled by getSimAndOperatorInfo; each stays null if its own read
		 * threw.
		 */
		String proxyHost;
		Integer proxyPort;
		Integer simState;
		String networkOperatorName;
		String networkOperator;
		String networkType;
		String networkTypeName;
		private int summaryType = SUMMARY_TYPE_OTHER;
		private String extraInfo;
		private String detailType;

		public NetType() {
		}

		public NetType(int summaryType, String extraInfo, Context context) {
			this.summaryType = summaryType;
			this.extraInfo = extraInfo;
			getSimAndOperatorInfo(context);
		}

		/**
		 * Identical to the constructor above apart from parameter order.
		 */
		public NetType(Context context, int summaryType, String extraInfo) {
			this.summaryType = summaryType;
			this.extraInfo = extraInfo;
			getSimAndOperatorInfo(context);
		}

		private void getSimAndOperatorInfo(Context context) {
			TelephonyManager tMngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Each telephony read is guarded on its own, so one failing getter leaves only its
			// field null.
			try {
				simState = tMngr.getSimState();
			} catch (Throwable e) {
			}
			try {
				networkOperatorName = tMngr.getNetworkOperatorName();
			} catch (Throwable e) {
			}
			try {
				networkOperator = tMngr.getNetworkOperator();
			} catch (Throwable e) {
			}
			try {
				int type = tMngr.getNetworkType();
				networkType = type + "";
				networkTypeName = getNetworkTypeName(type);
			} catch (Throwable e) {
			}
		}

		public int getNSP() {
			// && binds tighter than ||, so this is: no SIM state, an unknown state, or both
			// operator strings empty.
			if (simState == null || simState == TelephonyManager.SIM_STATE_UNKNOWN || TextUtils.isEmpty(networkOperatorName) && TextUtils.isEmpty(networkOperator)) {
				return NSP_NO;
			}
			// Name comparisons ignore case, and the numeric operator code is an alternative match.
			// The branches are tried in order, mobile, telecom, then unicom, and the first match
			// wins.
			if ("中国移动".equalsIgnoreCase(networkOperatorName) || "CMCC".equalsIgnoreCase(networkOperatorName) || "46000".equalsIgnoreCase(networkOperator) || "China Mobile".equalsIgnoreCase(networkOperatorName)) {
				return NSP_CHINA_MOBILE;
			} else if ("中国电信".equalsIgnoreCase(networkOperatorName) || "China Telecom".equalsIgnoreCase(networkOperatorName) || "46003".equalsIgnoreCase(networkOperator)) {
				return NSP_CHINA_TELECOM;
			} else if ("中国联通".equalsIgnoreCase(networkOperatorName) || "China Unicom".equalsIgnoreCase(networkOperatorName) || "46001".equalsIgnoreCase(networkOperator) || "CU-GSM".equalsIgnoreCase(networkOperatorName)) {
				return NSP_CHINA_UNICOM;
			} else {
				return NSP_OTHER;
			}
		}

		@SuppressLint("NewApi")
		public String getNetworkTypeName(int type) {
			// Only the listed types have names; LTE and every other type give "UNKNOWN".
			switch (type) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return "GPRS";
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return "EDGE";
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return "UMTS";
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return "CDMA";
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return "CDMA - EvDo rev. 0";
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return "CDMA - EvDo rev. A";
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "CDMA - 1xRTT";
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return "HSDPA";
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return "HSUPA";
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return "HSPA";
			}
			return "UNKNOWN";
		}

		public String getDetailType() {
			// Always "", whatever detailType holds.
			return "";
		}

		public String getUploadType() {
			// The raw radio type as a decimal string, or null if reading it threw.
			return networkType;
		}

		public String getProxyHost() {
			String defaultHost = Proxy.getDefaultHost();
			// On Wi-Fi the method returns null and leaves proxyHost and proxyPort unset. Otherwise
			// it stores both, so getProxyPort stays null until this has run on a non-Wi-Fi
			// NetType.
			if (SUMMARY_TYPE_WIFI == summaryType) {
				return null;
			}
			proxyHost = defaultHost;
			proxyPort = Proxy.getDefaultPort();
			return proxyHost;
		}

		public Integer getProxyPort() {
			return proxyPort;
		}
	}
}
