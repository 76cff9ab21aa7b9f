/*
 * Reads the Wi-Fi MAC address off the caller's thread, then hands the result, which may be null,
 * to the given callback.
 */
package com.jd.cpa.security;

import android.net.wifi.WifiManager;

/**
 * 获取macAddress的线程
 * 
 */
final class MacAddressThread extends Thread {

	final WifiManager wifiManager;
	final Object lock;
	final DeviceInfo.MacCallback callback;
	
	MacAddressThread(WifiManager wifiManager, Object lock, DeviceInfo.MacCallback callback) {
		super();
		this.wifiManager = wifiManager;
		this.lock = lock;
		this.callback = callback;
	}
	
    @Override
    public final void run() {
    	String macAddress;
    	int i = 0;
    	// Retries up to five times, waiting 500 ms between attempts
    	while(true){
			macAddress = wifiManager.getConnectionInfo().getMacAddress();
			// At most six reads with five waits, about 2.5 s: the sixth read is passed on even
			// when null.
			if(macAddress != null || i >= 5){
				break;
			}
			i++;
			synchronized(lock){
				try {
					// A timed wait on the shared lock acts as the pause; a notify on that lock
					// ends it early.
					lock.wait(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
		}
		callback.setMacAddress(macAddress);
	}
	
	
}
