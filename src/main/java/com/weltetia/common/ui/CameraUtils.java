package com.weltetia.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import com.weltetia.jdsdk.utils.SDKUtils;

public class CameraUtils {
	
	/** Check if this device has a camera */
	@SuppressLint("NewApi")
	public static boolean checkCameraHardware(Context context) {
		// Only when isSDKVersionMoreThan21 is true is PackageManager asked; otherwise the method
		// reports a camera unconditionally.
		if(SDKUtils.isSDKVersionMoreThan21()) {
			PackageManager packageManager = context.getPackageManager();
			if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				// this device has a camera
				return true;
			} else {
				// no camera on this device
				return false;
			}
		}
		return true;
	}

}
