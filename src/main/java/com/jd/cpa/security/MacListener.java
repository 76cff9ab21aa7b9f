/*
 * Stores the MAC address in DeviceInfo, sets macReady, and wakes threads waiting on this
 * listener's monitor.
 */
package com.jd.cpa.security;

@SuppressWarnings("unused")
final class MacListener implements DeviceInfo.MacCallback{

	@Override
	public final void setMacAddress(String address) {
		synchronized (this) {
			DeviceInfo.macAddress = address;
			DeviceInfo.macReady = true;
			this.notifyAll();
		}
	}

}
