/*
 * Reports whether a camera is present, asking CameraUtils only when
 * SDKUtils.isSDKVersionMoreThan21 holds and otherwise assuming true.
 */
package com.weltetia.app.mall.category.camera;

import android.content.Context;

import com.weltetia.common.ui.CameraUtils;
import com.weltetia.jdsdk.utils.SDKUtils;

public final class CameraSupport {
	public static boolean checkCameraHardware(Context context){
		if (SDKUtils.isSDKVersionMoreThan21()) {
			return CameraUtils.checkCameraHardware(context);
		} else {
			return true;
		}
	}
}
