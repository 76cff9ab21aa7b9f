/*
 * Permission callback that starts a phone call to the stored number once the permission is
 * granted. It does this through the adapter's activity, whose call start is named to avoid
 * exceptions.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.permission.PermissionHelper;

class CallPermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final SelfPickAdapter addressView;
	final String phoneNumber;

	CallPermissionCallback(SelfPickAdapter addressView,
			String phoneNumber) {
		this.addressView = addressView;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onGranted() {
		// The number is placed after the tel: scheme, so the dialer is handed a URI such as
		// tel:12345.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber));
		addressView.activity.startActivityNoException(intent);
	}

	/**
	 * Denial, cancel, ignore and the settings choice all leave the call unplaced.
	 */
	@Override
	public void onDenied() {

	}

	@Override
	public void onCanceled() {

	}

	@Override
	public void onIgnored() {

	}

	@Override
	public void onOpenSetting() {

	}
}
