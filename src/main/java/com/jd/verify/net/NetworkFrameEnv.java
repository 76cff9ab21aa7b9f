/*
 * Static switches for the network layer: the log flag read by InnerLog, and a connectivity check
 * that lazily caches a ConnectivityManager obtained from the static mContext.
 */
package com.jd.verify.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkFrameEnv {
	//日志
	protected static boolean innerEnableLog = false;
	public static void setEnableLog(boolean enableLog){
		innerEnableLog = enableLog;
	}

	//是否开启本地网络判断
	public static final boolean mCheckLocalNet = true;


	//context
	public static Context mContext;
	private static ConnectivityManager conManager;
	/**
	 * 网络是否可用
	 * */
	protected static boolean isNetworkAvailable() {
		// When connectivity cannot be determined (no context, no service, or an exception), the
		// network is reported as available. Only a definite "not connected" answer returns false.
		if (conManager == null){
			if (mContext == null) {
				return true;
			}
			// Fetched once and kept, so later changes to mContext do not replace it.
			conManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		if (conManager != null) {
			try {
				NetworkInfo netInfo = conManager.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnectedOrConnecting()) {
					return true;
				}
				return false;
			} catch (Exception e) {
				return true;
			}
		}else{
			return true;
		}
	}

}
