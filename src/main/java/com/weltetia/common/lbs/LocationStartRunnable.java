package com.weltetia.common.lbs;

final class LocationStartRunnable implements Runnable {
	final TencentLocationManager locationTask;
	
	LocationStartRunnable(TencentLocationManager locationTask) {
		this.locationTask = locationTask;
	}
	
	/**
	 * Registers the manager's own listener on its client, so updates reach locationListener.
	 */
	public final void run() {
		locationTask.locationClient.setUpdateLocationListener(locationTask.locationListener);
	}
}
