/*
 * Closes the flow order detail screen by finishing its activity when the bound view is clicked.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

final class FlowOrderDetailCloseListener implements View.OnClickListener {

	final PhoneChargeFlowOrderDetailActivity activity;

	FlowOrderDetailCloseListener(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity) {
		activity = phoneChargeFlowOrderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
