package com.jd.cpa.security;

import android.net.wifi.WifiManager;
import android.util.Log;

final class CpaMacFetcher extends Thread {
    final WifiManager wifiManager;
    final Object lock;
    final CpaDeviceInfo.CpaMacListener listener;

    CpaMacFetcher(WifiManager wifiManager, Object lock, CpaDeviceInfo.CpaMacListener listener) {
        this.wifiManager = wifiManager;
        this.lock = lock;
        this.listener = listener;
    }

    @Override
    public void run() {
        if(CpaConfig.debugEnabled){
        	Log.d("CpaDeviceUtil", "run() setWifiEnabled -->> " + true);
        }
        String macAddress;
        int i = 0;
        while (true) {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress != null || i >= 5)
                break;
            i++;
            synchronized (lock) {
                try {
                	if(CpaConfig.debugEnabled)Log.d("CpaDeviceUtil", "getMacAddress() wait start 500 -->> ");
                    lock.wait(500);
                    if(CpaConfig.debugEnabled)Log.d("CpaDeviceUtil", "getMacAddress() wait end 500 -->> ");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if(CpaConfig.debugEnabled){
	        Log.d("CpaDeviceUtil", "run() setWifiEnabled -->> " + false);
	        Log.d("CpaDeviceUtil", "getMacAddress() macAddress with open -->> " + macAddress);
        }
        listener.setMacAddress(macAddress);
    }
}
