/*
 * Handles taps on the coupon row. After logging the click, it calls access$26500 with argument 2
 * once an address change has been triggered. Before that, it shows a loading toast and disables
 * the row.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponsClickListener implements View.OnClickListener {
	final NewFillOrderActivity activity;

	CouponsClickListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_Coupons",
				"", activity.getOrderType(), "SettleAccounts_OrderNew");
		if (!activity.addressChangeTriggered) {
			activity.couponLayout.setClickable(false);
			ToastUtils.showToast( 
					activity, activity.getString(R.string.fill_order_coupons_gift_loading));
			// CouponsEnableRunnable makes the row clickable again after the 2000 ms delay, so taps
			// in that window do nothing.
			activity.post(new CouponsEnableRunnable(this), 2000);
		} else {
			NewFillOrderActivity.access$26500(activity, 2);
		}
	}
}
