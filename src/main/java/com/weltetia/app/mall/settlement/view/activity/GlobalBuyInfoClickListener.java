/*
 * Handles taps on the global-buy information row. Unlike the other rows, it logs the fixed order
 * type international instead of the current one, then calls access$14100.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class GlobalBuyInfoClickListener implements View.OnClickListener {
	final NewFillOrderActivity activity;

	GlobalBuyInfoClickListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId(
				"Neworder_GlobalBuy_Information", "",
				"international", "SettleAccounts_OrderNew");
		NewFillOrderActivity.access$14100(activity);
	}
}
