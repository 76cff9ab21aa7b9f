/*
 * Toggles bean payment when its row is tapped, removing it from the fragment's PaymentMethod if it
 * is in use and applying it otherwise, then refreshing every payment row.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

class BeansLayoutClickListener implements View.OnClickListener {

	final PaymentMethodFragment fragment;

	BeansLayoutClickListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mPaymentMethod
				.isUsed(PaymentMethod.PaymentType.Beans)) {
			fragment.mPaymentMethod
					.cancelOnePay(PaymentMethod.PaymentType.Beans);
		} else {
			fragment.mPaymentMethod.useBeans();
		}
		fragment.updateViews();
	}
}
