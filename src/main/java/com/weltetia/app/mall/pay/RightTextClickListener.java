/*
 * Handles taps on the title bar's right-hand text, whose effect depends on payment state and on
 * how the desk was opened.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.widget.JDWebView;

/**
 * RightTextClickListener:右上角按钮点击
 * 
 */
final class RightTextClickListener implements JDWebView.OnTitleRightTextViewClickListener {
	final CashierDeskActivity activity;
	RightTextClickListener(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightTextViewClickListener(View v) {
		// After payment the button acts as a finish button: it logs the event, broadcasts the
		// outcome and closes.
		if (activity.payCompleted) {
			activity.onClickEvent("JDcheckout_PaymentSuccessFinish");
			activity.sendBroadcastToPhoneCharge();
			activity.finish();
		} else if ("1".equals(activity.fromActivity)) {
			activity.onClickEvent("JDCashier_SeeOrders");
			activity.jumpToOrderList();
		}
	}
}
