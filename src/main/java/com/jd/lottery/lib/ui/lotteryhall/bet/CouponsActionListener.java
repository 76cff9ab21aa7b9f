/*
 * Receives the coupon dialog's buttons: the left one is ignored, and the right one applies the
 * chosen coupons to the PaymentMethod, or drops coupon payment when the list is null or empty,
 * then redraws.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.ui.lotteryhall.bet.coupons.CouponsDialogFragment.ActionClickListener;

import java.util.List;

class CouponsActionListener implements ActionClickListener {

	final PaymentMethodFragment fragment;

	CouponsActionListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onLeftClicked() {
		// do nothing
	}

	@Override
	public void onRightClicked(final List entities) {
		if (entities != null && entities.size() != 0) {
			// 选则了优惠券
			fragment.mPaymentMethod.useCoupon(entities);
		} else {
			fragment.mPaymentMethod
					.cancelOnePay(PaymentMethod.PaymentType.Coupon);
		}
		fragment.updateViews();

	}
}
