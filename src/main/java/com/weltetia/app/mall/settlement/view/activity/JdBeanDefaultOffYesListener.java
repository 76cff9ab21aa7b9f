/*
 * Handles the YES button of the bean default-off prompt by logging the YES choice and running
 * access$13800, which the NO button also calls.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class JdBeanDefaultOffYesListener implements View.OnClickListener {
	final NewFillOrderActivity activity;

	JdBeanDefaultOffYesListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_JDBeanDefaultOff",
      			"YES", "", "SettleAccounts_OrderNew");
		NewFillOrderActivity.access$13800(activity);
	}
}
