/*
 * Click handler for a payment dialog button that retries payment through the channel chosen by a
 * type code, then cancels the dialog.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.wxpay.WxPayHelper;
import com.weltetia.common.wxpay.WxPayRequest;

 final class PayDialogClickListener implements View.OnClickListener {
	final CashierDeskActivity activity;
	final String type;
	final JDDialog jdDialog;
	PayDialogClickListener(CashierDeskActivity activity, String type, JDDialog jdDialog) {
		this.activity = activity;
		this.type = type;
		this.jdDialog = jdDialog;
	}
	@Override
	public final void onClick(View v) {
		// Code "4" calls payUnion, "12" calls reDoJDPay and "10" resends the request stored in
		// WxPayHelper; any other code only closes the dialog.
		if ("4".equals(type)) {
			com.weltetia.common.utils.pay.PayDispatcher.payUnion(activity);
		} else if ("12".equals(type)) {
			com.weltetia.common.utils.pay.PayDispatcher.reDoJDPay(activity);
		} else
        {
            if ("10".equals(type))
            {
                WxPayRequest request = WxPayHelper.getPayRequest();
                // With no stored request the WeChat retry is skipped, but the dialog is still
                // cancelled below.
                if (request != null)
                {
                    WxPayHelper.doPay(request);
                }
            }
        }
		// Runs for every type, including unknown ones.
		jdDialog.cancel();
	}
}
