/*
 * Handles taps on the delivery-information row by logging a Neworder_DeliveryInformation click for
 * the current order type, then calling the activity's access$14200 step.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class DeliveryInfoClickListener implements View.OnClickListener {
	final NewFillOrderActivity activity;
	
	DeliveryInfoClickListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_DeliveryInformation",
				"", activity.getOrderType(),"SettleAccounts_OrderNew");
		NewFillOrderActivity.access$14200(activity);
	}
}
