/*
 * On each web page title change, reconfigures the title bar from the page index reported by the
 * activity's JavaScript bridge.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.app.pay.R;
import com.weltetia.common.widget.JDWebView;

/**
 * TitleChangeListener:标题变化时更新右上角按钮
 * 
 */
 final class TitleChangeListener implements JDWebView.onTitleChangeListener {
	final CashierDeskActivity activity;
	TitleChangeListener(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleChange(String title) {
		// A home page opened with fromActivity "1" gets an order-list button, which
		// RightTextClickListener turns into a jump to the order list.
		if ("1".equals(activity.fromActivity) && "cashierDesk_home".equals(activity.payWebJavaScript.getPageIndex())) {
			activity.jdWebView.reSetRightTextView(activity.getResources().getString(R.string.forwardToAllOrderList));
			activity.jdWebView.setRightTextViewState(true);
		}
		// On the finish page the WeChat result receiver is unregistered only if isRegister shows
		// it was registered, and the close and back buttons give way to a single finish button on
		// the right.
		if ("cashierDesk_finish".equals(activity.payWebJavaScript.getPageIndex())) {
			if (activity.isRegister) {
				activity.unRegisterWXResultReceiver();
			}
			activity.jdWebView.setCloseBtnState(false);
			activity.jdWebView.reSetRightTextView(activity.getResources().getString(R.string.pay_finish));
			activity.jdWebView.setRightTextViewState(true);
			activity.jdWebView.setTitleBackBtnVisible(false);
		}
	}
}
