/*
 * Switches from typing to scanning: the capture page starts with no extras, and the input page
 * closes behind it.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;

/**
 * 换成扫码：打开扫一扫，关掉手输页。
 */
class InputScanListener implements View.OnClickListener {
	final BarcodeInputActivity activity;

	InputScanListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeepLinkScanHelper.startCaptureActivity(activity, null);
		activity.finish();
	}
}
