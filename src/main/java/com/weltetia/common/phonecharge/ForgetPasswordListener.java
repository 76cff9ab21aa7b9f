/*
 * Opens the pay-password page in WebActivity, using the address the latest coupon reply left in
 * CouponInfoListener.passwordUrl.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * The password dialog's link: the page that resets the pay password, or opens it where none is
 * set.
 */
final class ForgetPasswordListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	ForgetPasswordListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Before any coupon reply, or when it gave no address, the tap does nothing and the dialog
		// stays open.
		if (TextUtils.isEmpty(CouponInfoListener.passwordUrl)) {
			return;
		}
		// The dialog is dismissed before the web page opens, so it is not left behind it.
		fragment.passwordDialog.dismiss();
		URLParamMap map = new URLParamMap();
		// The address goes under "to" in a URLParamMap, wrapped in a SerializableContainer so it
		// fits into the intent as urlParamMap.
		map.put("to", CouponInfoListener.passwordUrl);
		SerializableContainer container = new SerializableContainer();
		container.setMap(map);
		Intent intent = new Intent(fragment.activity, WebActivity.class);
		intent.putExtra("urlParamMap", container);
		fragment.activity.startActivity(intent);
	}
}
