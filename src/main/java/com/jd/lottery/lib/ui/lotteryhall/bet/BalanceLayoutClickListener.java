/*
 * Toggles balance payment when its row is tapped: it cancels balance if the fragment's
 * PaymentMethod already uses it, otherwise applies it, then redraws the fragment's views.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

class BalanceLayoutClickListener implements View.OnClickListener {

	final PaymentMethodFragment fragment;

	BalanceLayoutClickListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mPaymentMethod
				.isUsed(PaymentMethod.PaymentType.Balance)) {
			fragment.mPaymentMethod
					.cancelOnePay(PaymentMethod.PaymentType.Balance);
		} else {
			fragment.mPaymentMethod.useBalance();
		}
		fragment.updateViews();
	}
}
