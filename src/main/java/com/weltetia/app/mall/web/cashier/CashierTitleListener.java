/*
 * Reconfigures the web view's title bar each time the page title changes. In cashier mode, share
 * and more are hidden. The cashier home page hides close and, when opened from the new fill-order
 * screen, shows the right text as a link to all orders. A completed payment shows the right text
 * as a finish label and hides back. Other pages hide the right text and take the share state from
 * the JS bridge flag.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.frame.BaseFrameActivity;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

/**
 * 标题变化监听器
 */
public class CashierTitleListener extends FragmentHolder implements
		JDWebView.onTitleChangeListener {
	private final String TAG = CashierTitleListener.class.getSimpleName();

	public CashierTitleListener(CommonMFragment fragment) {
		super(fragment);
	}

	@Override
	public void onTitleChange(String title) {
		Log.d(TAG, "onTitleChange:" + title);
		if (fragment.isCashierDesk) {
			fragment.mJdWebView.setShareBtnState(false);
			fragment.mJdWebView.setMoreBtnVisible(false);
			// The home-page test comes first, so a completed payment reported on that page still
			// gets the order-list setup rather than the finish setup.
			if ("cashierDesk_home".equals(fragment.mWebJavaScript.getPageIndex())) {
				fragment.mJdWebView.setCloseBtnState(false);
				if (fragment.fromNewFillOrderActivity
						.equals(fragment.fromActivity)) {
					fragment.mJdWebView.setRightTextViewState(true);
					fragment.mJdWebView.reSetRightTextView(fragment
							.getResources().getString(R.string.forwardToAllOrderList));
				}
			} else if (fragment.mWebJavaScript.getPayCompleted()) {// 代表支付成功
					fragment.mJdWebView.setCloseBtnState(false);
					fragment.mJdWebView.setRightTextViewState(true);
					fragment.mJdWebView
							.reSetRightTextView(fragment.getResources().getString(
									R.string.pay_finish));
					fragment.mJdWebView.setTitleBackBtnVisible(false);
			}
		} else {
			// Back is hidden when the host activity is a BaseFrameActivity and shown otherwise.
			if (((CommonMFragment) fragment).thisActivity instanceof BaseFrameActivity) {
				fragment.mJdWebView.setTitleBackBtnVisible(false);
			} else {
				fragment.mJdWebView.setTitleBackBtnVisible(true);
			}
			fragment.mJdWebView.setRightTextViewState(false);
			// 哪些页面可以分享
			fragment.mJdWebView.setShareBtnState(fragment.jsDataBridge.shareEnabled);
		}
	}

}
