/*
 * Handles taps on the right title text: after a completed payment it logs an event and finishes
 * the activity; otherwise, if the page was opened from the new fill-order screen, it logs and
 * opens the order list, and in any other case it does nothing.
 */
package com.weltetia.app.mall.web.cashier;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.widget.JDWebView;

/**
 * 收银台右上角文字按钮点击事件
 */
public class CashierRightTextListener extends FragmentHolder implements
		JDWebView.OnTitleRightTextViewClickListener {

	public CashierRightTextListener(CommonMFragment fragment) {
		super(fragment);
	}

	@Override
	public void onRightTextViewClickListener(View v) {
		// Payment state is checked first, so it takes priority over the fill-order source check
		// below.
		if (fragment.mWebJavaScript.getPayCompleted()) {// 支付成功完成
			FillOrderMtaUtils.onClickEvent("JDcheckout_PaymentSuccessFinish");
			fragment.getActivity().finish();
		} else if (fragment.fromNewFillOrderActivity
				.equals(fragment.fromActivity)) {
			FillOrderMtaUtils.onClickEvent("JDCashier_SeeOrders");
			fragment.gotoOrderListActivity();
		}
	}

}
