/*
 * Reads device network identifiers: a MAC address in dash-separated form and a local IPv4 address.
 * getMacAddress asks the Wi-Fi service first. When that gives nothing, it falls through
 * getMacByInterface for wlan0 to wlan2, then eth0 to eth2, and finally the first listed interface.
 * Failures are caught, so callers get an empty string rather than an exception. getIpAddress scans
 * all interfaces on its own.
 */
package com.weltetia.common.utils.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkAddressUtils {

    /**
     * 获取mac地址
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            // Step one reads the MAC from the current Wi-Fi connection info; any exception here
            // only leaves macAddress null, so the interface lookups below still run.
            WifiManager wifiManager = (WifiManager) JdSdk.getInstance().getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                WifiInfo winfo = wifiManager.getConnectionInfo();
                if (null != winfo) {
                    macAddress = winfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            // fall back to the network interface lookup below
        }
        try {
            if (TextUtils.isEmpty(macAddress)) {
                // Tries wlan0, wlan1 and wlan2 in order and stops at the first non-empty result;
                // getMacByInterface returns an empty string, never null, when a name is absent.
                for (int i = 0; i < 3; i ++) {
                    macAddress = getMacByInterface("wlan" + i);
                    if (!TextUtils.isEmpty(macAddress)) {
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(macAddress)) {
                for (int i = 0; i < 3; i ++) {
                    macAddress = getMacByInterface("eth" + i);
                    if (!TextUtils.isEmpty(macAddress)) {
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(macAddress)) {
                // A null name means the first interface in enumeration order, whatever its name.
                macAddress = getMacByInterface(null);
            }
            // Turns the colon form into the dash form, e.g. 0A:1B:2C:3D:4E:5F becomes
            // 0A-1B-2C-3D-4E-5F; a value from the Wi-Fi service is converted the same way.
            if(macAddress!=null){
                macAddress = macAddress.replace(":", "-");
            }
            return macAddress;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取指定网卡的mac地址，interfaceName为null时取第一个网卡
     */
    public static String getMacByInterface(String interfaceName) {
        String macaddr = "";
        // NetworkInterface.getHardwareAddress exists only from API 9, so older devices get an
        // empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return "";
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Matching ignores case, and the first matching interface decides the result,
                // because every branch inside returns.
                if (null == interfaceName
                        || nif.getName().equalsIgnoreCase(interfaceName)) {
                    byte[] mac = nif.getHardwareAddress();
                    // No hardware address ends the search with an empty string; with a null name
                    // this means only the first interface is ever examined.
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x0A,
                        // 0xFF give 0A:FF: before the trailing colon is dropped below.
                        builder.append(String.format("%02X:",Byte.valueOf(mac[i])));
                    }

                    if (builder.length() > 0){
                        builder.deleteCharAt(builder.length()-1);
                    }

                    macaddr = builder.toString();
                    return macaddr;
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("RiskControlUtils", "Exception-->" +e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns the last non-loopback IPv4 address found, since each match overwrites ip; order
     * follows the NetworkInterface enumeration. Returns an empty string when none is found or the
     * lookup throws.
     */
    public static String getIpAddress(){
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            while(enumerationNi.hasMoreElements()){
                NetworkInterface networkInterface = enumerationNi.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while(enumIpAddr.hasMoreElements()){
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                        String ipaddress = inetAddress .getHostAddress().toString();
                        ip = ipaddress;
                    }
                }
            }
        } catch (Exception ex) {
            ip = "";
        }
        return ip;
    }
}
