/*
 * Receives the count confirmed in the bean input dialog and logs it as an event, and also to the
 * log when Log.I is set. It then enables bean use with that count and resubmits the bean choice
 * with the cart parameters.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.dialog.JdBeanInputDialog;
import com.weltetia.corelib.utils.Log;

final class JdBeanDialogCallback implements JdBeanInputDialog.JdBeanCallback {
	final JdBeanClickListener parent;
	JdBeanDialogCallback(JdBeanClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onConfirm(double useJDbeanCount) {
		// The double is sent as text, for example 12.0 for twelve beans.
		parent.activity.onClickEvent("Neworder_JDBeanEditQtty", useJDbeanCount + "",
				parent.activity.getOrderType());
		if (Log.I) {
			Log.i(NewFillOrderActivity.TAG, "useJDbeanCount=" + useJDbeanCount);
		}
		parent.activity.orderController.setUseJdBean(true, useJDbeanCount);
		parent.activity.orderController.submitJdBean(parent.activity.cartParam);
	}
}
