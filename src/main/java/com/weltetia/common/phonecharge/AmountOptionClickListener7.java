package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The flow tab's amount button 7: it becomes the chosen pack, whose product and price follow.
 */
final class AmountOptionClickListener7 implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	AmountOptionClickListener7(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.setPendingQuery(true);
		fragment.onAmountOptionClick(v);
	}
}
