/*
 * Stores the reported MAC address in StatisticsReportUtil's static fields, marks it ready and
 * wakes every thread waiting on this listener's monitor.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MacAddressListener;

final class MacAddressWaiter implements MacAddressListener {
	
	MacAddressWaiter() {
		
	}

	@Override
	public void setMacAddress(String mac) {
		synchronized (this) {
			StatisticsReportUtil.macAddress  = mac;
			StatisticsReportUtil.already = true;
			this.notifyAll();
		}
	}
	
}
