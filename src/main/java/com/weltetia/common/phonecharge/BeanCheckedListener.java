package com.weltetia.common.phonecharge;

import android.widget.CompoundButton;

import java.text.DecimalFormat;

/**
 * Paying with beans or not: beans leave no room for a coupon, so the coupon is dropped while they
 * are used and chosen again when they are not; the amount to pay follows.
 */
final class BeanCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final PhoneChargeFlowFragment fragment;

	BeanCheckedListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.payableAmount = fragment.totalPrice;
		if (isChecked) {
			fragment.chargeMode = 0;
			fragment.appliedCoupon = null;
			fragment.couponValueText.setText("未使用");
			fragment.updateBeanView(0);
		} else {
			fragment.chargeMode = 1;
			fragment.selectBestCoupon();
			fragment.updateCouponView();
			fragment.updateBeanView(0);
		}
		fragment.activity.setPrice(fragment.priceIndex, "¥" + new DecimalFormat("0.00").format(Math.max(0.0D, fragment.payableAmount)));
	}
}
