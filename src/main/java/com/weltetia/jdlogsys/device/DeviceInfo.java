/*
 * Exposes device helpers: the class name of the log service as a constant, an empty warm-up hook,
 * and the telephony device identifier for a given context.
 */
package com.weltetia.jdlogsys.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.weltetia.jdlogsys.service.JDFileLogService;

public final class DeviceInfo {

	public static final String serviceName = JDFileLogService.class.getName();
	
	public static void warmUp() {
	    
	}
	
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        new StringBuilder("getDeviceId : ").append(tm.getDeviceId());
        // The telephony service is queried on every call; nothing is cached.
        return tm.getDeviceId();
    }

}
