/*
 * Opens the scan capture screen when the device has camera hardware; the analytics event is sent
 * on every click, whether or not the camera check passed.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.app.mall.category.camera.CameraSupport;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ScanClickListener implements View.OnClickListener {
	final JDNewCategoryFragment fragment;

	ScanClickListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (CameraSupport.checkCameraHardware(fragment.thisActivity)) {
			DeepLinkScanHelper.startCaptureActivity(fragment.thisActivity, null);
		}
		JDMtaUtils.sendCommonData(fragment.thisActivity, "Search_Scan",
				"", "", fragment, "", fragment.thisActivity.getClass(), "");
	}
}
