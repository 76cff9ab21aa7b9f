/*
 * Handles taps on the freight-information row: logs a Neworder_Freight_Information click with the
 * current order type, then shows the freight dialog through showYunFeiDialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class FreightInfoClickListener implements View.OnClickListener {
	final NewFillOrderActivity activity;

	FreightInfoClickListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId(
				"Neworder_Freight_Information", "",
				activity.getOrderType(), "SettleAccounts_OrderNew");
		activity.showYunFeiDialog();
	}
}
