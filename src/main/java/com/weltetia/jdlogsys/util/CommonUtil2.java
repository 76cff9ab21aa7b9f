/*
 * Holds the log service's class name and a device ID lookup; commonUtilLog has an empty body, so
 * calls to it do nothing.
 */
package com.weltetia.jdlogsys.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weltetia.jdlogsys.service.JDFileLogService;

public class CommonUtil2 {
    public static final String serviceClassName = JDFileLogService.class.getName();

    public static void commonUtilLog(String tag, String message) {
    }

    public static String getDeviceId(Context context) {
        // getDeviceId is called twice, once for the error-level log line and once for the return
        // value.
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        Log.e("JDLogSysCommonUtil", "getDeviceId : " + telephonyManager.getDeviceId());
        return telephonyManager.getDeviceId();
    }
}
