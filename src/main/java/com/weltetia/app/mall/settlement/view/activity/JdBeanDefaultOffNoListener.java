/*
 * Handles the NO button of the bean default-off prompt: logs the choice, then runs access$13800,
 * the same step the YES button runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class JdBeanDefaultOffNoListener implements View.OnClickListener {
	final NewFillOrderActivity activity;

	JdBeanDefaultOffNoListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_JDBeanDefaultOff",
      			"NO", "", "SettleAccounts_OrderNew");
		NewFillOrderActivity.access$13800(activity);
	}
}
