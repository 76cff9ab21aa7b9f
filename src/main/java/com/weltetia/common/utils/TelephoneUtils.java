/*
 * Reads device identifiers. Device ID, SIM serial and subscriber ID each sit behind a
 * PermissionHelper phone-state check and come back as "" when it fails. The Wi-Fi MAC comes from
 * WifiManager, with a fallback to the wlan0 network interface. getLocalMacAddress passes that MAC
 * to a MacAddressListener, either directly when the "mustUseWifiMac" configuration flag is set or
 * by starting a MacAddressThread. Overloads without a Context parameter that need one take JdSdk's
 * application.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.MacAddressListener;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class TelephoneUtils {
    final static String TAG = TelephoneUtils.class.getSimpleName();

    final static String SDK_23_WIFI_MAC = "02:00:00:00:00:00";
    public static String getWifiMacAddressOver23(){
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 (case-insensitive) counts; if none exists or
                // enumeration throws, the method returns "".
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two lowercase hex digits plus a colon, so six bytes
                        // build 18 characters, trimmed to 17 once the trailing colon is removed
                        // below.
                        res1.append(String.format("%02x:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

	public static String getDeviceId() {
		return getDeviceId(JdSdk.getInstance().getApplication());
	}

    public static String getDeviceId(Context c) {
        // The bundle tags the check with "common", CommonBase's simple name and the method name;
        // without phone-state permission, "" is returned and TelephonyManager is never queried.
        Bundle para = PermissionHelper.generateBundle("common", CommonBase.class.getSimpleName(),"getDeviceId");
        if (!PermissionHelper.hasGrantedPhoneState(para)){
            return "";
        }
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        return deviceId;
    }

    public static String getSimSerialNumber(Context c) {
        Bundle para = PermissionHelper.generateBundle("common", CommonBase.class.getSimpleName(),"getSimSerialNumber");
        if (!PermissionHelper.hasGrantedPhoneState(para)){
            return "";
        }
        String simSerialNumber = "";
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        simSerialNumber = tm.getSimSerialNumber();
        return simSerialNumber;
    }
	public static String getIMSI() {
		String imsi = "";
        Bundle para = PermissionHelper.generateBundle("common", CommonBase.class.getSimpleName(),"getIMSI");
        if (!PermissionHelper.hasGrantedPhoneState(para)){
            return imsi;
        }
		Context c = JdSdk.getInstance().getApplication();
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = tm.getSubscriberId();
		return imsi;
	}

    /**
     * 获取mac地址
     *
     * @param listener
     */
    public static synchronized void getLocalMacAddress(MacAddressListener listener) {
        getLocalMacAddress(listener, JdSdk.getInstance().getApplication());
    }

    public static String getMacAddressStr(final Context context){
        String mac = "";
        try {
            // A null context or a missing WifiManager is thrown and caught just below, so callers
            // get "" rather than an exception.
            if(context == null){
                throw new NullPointerException("getMacAddressStr(), context is null");
            }
            WifiManager wifiManager = (WifiManager) context .getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiManager != null) {
                mac = wifiManager.getConnectionInfo().getMacAddress();
                // On Android M or later, or when WifiManager reports SDK_23_WIFI_MAC, the address
                // is read from the wlan0 interface instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || mac.equals(SDK_23_WIFI_MAC)) {
                    mac = getWifiMacAddressOver23();
                }
            } else {
                throw new IllegalStateException("Can't get WifiManager.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mac;
    }

    /**
     * Both overloads are synchronized on the class, so lookups start one at a time, but with the
     * background thread the listener may be called after this method returns.
     */
    public synchronized static void getLocalMacAddress(MacAddressListener listener, Context context) {
        try {
            if (Log.D) {
                Log.d(TAG, "getMacAddress() -->> ");
            }
            String mac = getMacAddressStr(context);

            if(Log.D) {
                Log.d(TAG, "getMacAddress()--->" + mac);
            }

            // With the flag set, the synchronously read address, possibly "", goes straight to the
            // listener and no thread is started.
            if(Configuration.getBooleanProperty("mustUseWifiMac")){
                listener.setMacAddress(mac);
                return;
            }

            // MacAddressThread is started with the context, a new Object and the listener; this
            // method does not wait for it.
            Object obj = new Object();
            // 其余情况交由后台线程获取mac
            new MacAddressThread(context, obj, listener).start();
        } catch (Exception e) {

            // A failure here reports null to the listener, unlike the "" that getMacAddressStr
            // returns on its own errors.
            listener.setMacAddress(null);
            e.printStackTrace();
            if (Log.D) {
                Log.d(TAG, "getLocalMacAddress exception -->>"
                        + e.getMessage());
            }
        }
    }
}
