/*
 * Reads the device's network identity: a MAC address and a non-loopback IPv4 address.
 * getMacAddress first asks the Wi-Fi connection info obtained from the application context, then
 * tries interfaces wlan0 to wlan2, then eth0 to eth2, then the first interface listed, each
 * through getMacAddressByInterface, and finally replaces colons with hyphens. getIpAddress walks
 * all network interfaces on its own and shares no state with the MAC lookup.
 */
package com.weltetia.common.utils.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class NetworkInfoUtils {

    public static String getMacAddress()
    {
        String macStr = "";
       // Any exception here is swallowed so the interface fallbacks below still run.
       try
       {
           WifiManager wifi = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);//这一步可能返回null
           if (wifi != null)
           {
               WifiInfo info = wifi.getConnectionInfo();//这一步可能返回null
               if (info != null)
               {
                   macStr = info.getMacAddress();
               }
               else
               {
                   macStr = null;
               }
           }
           else
           {
               macStr = null;
           }
       }catch (Exception e)
       {
       }
       try{
            // Both null and empty trigger the scans; each loop stops at the first non-empty
            // result, e.g. wlan1 when wlan0 yields nothing.
            if (macStr==null||macStr.equals(""))
            {
                for(int index = 0; index < 3; index++)
                {
                    macStr = getMacAddressByInterface("wlan"+index);
                    if (!TextUtils.isEmpty(macStr))
                    {
                        break;
                    }
                }
            }
            
            if (TextUtils.isEmpty(macStr))
            {
               for(int index = 0; index < 3; index++)
               {
                   macStr = getMacAddressByInterface("eth"+index);
                   if(!TextUtils.isEmpty(macStr))
                   {
                       break;
                   }
               }
            }
            
            if (TextUtils.isEmpty(macStr))
            {
                // Last resort: a null name makes the helper take the first interface in
                // enumeration order.
                macStr = getMacAddressByInterface(null);
            }
            if(macStr!=null){
                // E.g. 0A:1B:2C:3D:4E:5F becomes 0A-1B-2C-3D-4E-5F; a value from WifiInfo is
                // converted the same way.
                macStr=macStr.replace(":","-");
            }
        }catch (Exception e)
        {
            // An exception during the fallbacks discards any partial value and returns an empty
            // string.
            macStr="";
        }
        return macStr;
    }


     /** 
      * 根据网卡名获取MAC地址，网卡名为null时取第一个网卡
      */
     private static String getMacAddressByInterface(String interfaceName) 
     {
         String mac = "";
         // NetworkInterface.getHardwareAddress needs API level 9, so older platforms get an empty
         // string.
         if (Build.VERSION.SDK_INT < 9){
             return mac;
         }
         try 
         {        
             List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()); 
                 for (NetworkInterface intf : interfaces) { 
                     // Names match case-insensitively; a null name accepts whichever interface
                     // comes first.
                     if (interfaceName != null) { 
                         if (!intf.getName().equalsIgnoreCase(interfaceName)) 
                             continue; 
                     } 
                     byte[] mac_bytes = intf.getHardwareAddress(); 
                     // The search ends at the first matching interface even when it has no
                     // hardware address, so a later interface is never tried.
                     if(mac_bytes == null)
                     {
                         return "";
                     }
                     StringBuilder buf = new StringBuilder(); 
                     // Each byte prints as two uppercase hex digits and a colon, negatives as
                     // unsigned, e.g. bytes 0x0A and 0xFF give "0A:FF:" before the trailing colon
                     // is trimmed.
                     for (int idx=0; idx<mac_bytes.length; idx++) 
                         buf.append(String.format("%02X:", mac_bytes[idx])); 
                     
                     // Guards the trim when the hardware address array is empty.
                     if (buf.length()>0) 
                         buf.deleteCharAt(buf.length()-1); 
                     return buf.toString();
                 } 
         } 
         catch (Exception e) 
         {
             if(Log.D){
                 Log.d("RiskControlUtils","Exception-->"+e.getMessage());
             }
         }  
         // Reached when no interface matches or an exception was logged.
         return mac;        
     } 
     public static String getIpAddress(){
            String ip = "";
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Loopback and IPv6 addresses are skipped; with several candidates the
                        // last one enumerated is kept, because each overwrites ip.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure resets the result to empty instead of keeping an address found
                // earlier.
                ip = "";
            }
            return ip;
     }
}
