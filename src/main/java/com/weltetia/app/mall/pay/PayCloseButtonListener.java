/*
 * Close-button listener for the cashier web view that keeps the activity, while its close callback
 * performs no work.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.widget.JDWebView;

 final class PayCloseButtonListener implements JDWebView.CloseButtonListener {
	final CashierDeskActivity activity;
	PayCloseButtonListener(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void close() {
	}
}
