/*
 * Handles the title-bar back button of the cashier web page, choosing between a confirmation
 * dialog, finishing with a result, stepping back in web history and closing.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.widget.JDWebView;

 final class PayTitleBackListener implements JDWebView.TitleBackListener {
	final CashierDeskActivity activity;
	PayTitleBackListener(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void back() {
		// The dialog appears only on the home page with no web history, and only when the desk
		// config exists with state 1; otherwise the payment-completed checks follow.
		if ("cashierDesk_home".equals(activity.payWebJavaScript.getPageIndex()) && !activity.webView.canGoBack()
                && activity.payWebJavaScript.getCashDeskConfig() != null
                && 1 == activity.payWebJavaScript.getCashDeskConfig()
                .getState()) {
			activity.showBackDialog();
        } else if (-1 != activity.requestCode && activity.payCompleted) {// 其他页面有requestCode，且订单已经完成的情况
            activity.finishWithResult();
            activity.finish();
        } else if (activity.payCompleted) {
            activity.sendBroadcastToPhoneCharge();
            activity.finish();
        } else {
            // While payment is unfinished, step back in the web history if possible, else leave
            // the activity.
            if (activity.webView != null && activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
	}
}
