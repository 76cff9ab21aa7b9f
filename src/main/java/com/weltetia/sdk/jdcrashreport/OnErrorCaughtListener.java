/*
 * Receives crash info, either just caught or found in the cache, together with a
 * JDCrashReportListener.
 */
package com.weltetia.sdk.jdcrashreport;

import com.weltetia.sdk.jdcrashreport.common.CrashInfo;

public interface OnErrorCaughtListener {
	void onCrashCaught(CrashInfo crashInfo, JDCrashReportListener listener);
	void onCachedCrashInfoFound(CrashInfo crashInfo, JDCrashReportListener listener);
}
