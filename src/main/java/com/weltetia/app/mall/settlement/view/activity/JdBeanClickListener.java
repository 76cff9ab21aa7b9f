/*
 * Opens the bean-count input dialog when the bean row is tapped, filled with the order's used and
 * usable counts. Confirming goes to JdBeanDialogCallback and cancelling goes to
 * JdBeanDialogCancelListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.dialog.JdBeanInputDialog;
import com.weltetia.common.entity.UsedJdbean;

final class JdBeanClickListener implements View.OnClickListener {
	/**
	 * Holds the last dialog so that a tap while it is still showing does not open a second one.
	 */
	JdBeanInputDialog jdBeanDialog;
	final NewFillOrderActivity activity;
	
	JdBeanClickListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClickEvent("Neworder_JDBeanQtty",
				"", activity.getOrderType());
		if (activity.currentOrder != null) {
			UsedJdbean jdb = activity.currentOrder.getCurrJdbean();
			// Nothing opens when the order has no bean data.
			if (jdb != null && (jdBeanDialog == null || !jdBeanDialog.isShowing())) {
				jdBeanDialog = new JdBeanInputDialog(activity,
						jdb.getUseJdBeanCount(),
						jdb.getCanUseJdBeanCount(),
						new JdBeanDialogCallback(this));
				jdBeanDialog.setOnCancelListener(new JdBeanDialogCancelListener(this));
				jdBeanDialog.show();
			}
		}
	}
}
