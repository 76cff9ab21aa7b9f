/*
 * Closes the order detail screen by finishing PhoneChargeOrderdetailActivity when the bound view
 * is clicked.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

final class OrderDetailCloseListener implements View.OnClickListener {

	final PhoneChargeOrderdetailActivity activity;

	OrderDetailCloseListener(PhoneChargeOrderdetailActivity phoneChargeOrderdetailActivity) {
		activity = phoneChargeOrderdetailActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
