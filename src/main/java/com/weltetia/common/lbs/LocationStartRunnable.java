package com.weltetia.common.lbs;

final class LocationStartRunnable implements Runnable {
	final TencentLocationManager locationTask;
	
	LocationStartRunnable(TencentLocationManager locationTask) {
		this.locationTask = locationTask;
	}
	
	/**
	 * Starts the client with the manager's own listener, so updates reach locationListener.
	 */
	public final void run() {
		locationTask.locationClient.requestLocation(locationTask.locationListener);
	}
}
