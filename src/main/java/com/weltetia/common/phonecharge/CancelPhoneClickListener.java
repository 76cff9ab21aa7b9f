package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * Empties the flow tab's number; the packs, coupons and beans of the old number go with it.
 */
final class CancelPhoneClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	CancelPhoneClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.setPhoneAndName("");
		fragment.products = null;
		fragment.productsLoaded = false;
		fragment.resetAmountOptions();
		fragment.resetBeanCouponViews();
		fragment.updateSelectedProduct();
		fragment.cancelPhoneIcon.setVisibility(View.GONE);
		fragment.selectPhoneIcon.setVisibility(View.VISIBLE);
	}
}
