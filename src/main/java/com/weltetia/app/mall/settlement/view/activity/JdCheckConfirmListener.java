/*
 * Applies the bean count picked in a check dialog. The selected value is parsed as an integer, set
 * as the bean amount on the order controller and resubmitted with the cart parameters.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.corelib.utils.Log;

final class JdCheckConfirmListener implements View.OnClickListener {
	final JdBeanQuantityDownClickListener holder;
	final JDCheckDialog dialog;
	JdCheckConfirmListener(JdBeanQuantityDownClickListener holder, JDCheckDialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog != null) {
			// A missing selection skips the update. A non-numeric or non-string result throws and
			// is only logged. In every case the dialog is dismissed afterward.
			try {
				Object p = dialog.getSingleResult();
				if (p != null) {
					Integer useJDbeanCount = Integer.valueOf((String) p);
					if (useJDbeanCount != null) {
						holder.activity.orderController.setUseJdBean(true,	useJDbeanCount);
						holder.activity.orderController.submitJdBean(holder.activity.cartParam);
					}
				}
			} catch (Exception e) {
				if (Log.I) {
					Log.i(NewFillOrderActivity.TAG, "Exception-->" + e.getMessage());
				}
			}
			dialog.dismiss();
		}
	}
}
