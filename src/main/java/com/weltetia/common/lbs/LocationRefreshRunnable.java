/*
 * Deferred task that, when run, stops location on the owning manager's shared locationClient.
 */
package com.weltetia.common.lbs;

final class LocationRefreshRunnable implements Runnable {
	final TencentLocationManager locationTask;
	
	LocationRefreshRunnable(TencentLocationManager locationTask) {
		this.locationTask = locationTask;
	}
	
	public final void run() {
		locationTask.locationClient.stopLocation();
	}
}
