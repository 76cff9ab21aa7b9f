package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The flow tab's amount button 8: it becomes the chosen pack, whose product and price follow.
 */
final class AmountOptionClickListener8 implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	AmountOptionClickListener8(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.setPendingQuery(true);
		fragment.onAmountOptionClick(v);
	}
}
