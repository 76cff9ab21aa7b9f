/*
 * Handles the result of a location permission request: only a grant acts, calling startUpdates on
 * the owning manager; a denial is only logged when Log.D is set, and other outcomes do nothing.
 */
package com.weltetia.common.lbs;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

final class LocationPermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final TencentLocationManager locationTask;
	
	LocationPermissionCallback(TencentLocationManager locationTask) {
		this.locationTask = locationTask;
	}
	
	public final void onDenied() {
		if(Log.D)
			Log.d("location", "Denied.");
	}
	
	public final void onIgnored() {
	}
	
	public final void onGranted() {
		if(Log.D)
			Log.d("location", "Granted.");
		locationTask.startUpdates();
	}
	
	public final void onCanceled() {
	}
	
	public final void onOpenSetting() {
	}
}
