package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The flow tab's amount button 4: it becomes the chosen pack, whose product and price follow.
 */
final class AmountOptionClickListener4 implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	AmountOptionClickListener4(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.setPendingQuery(true);
		fragment.onAmountOptionClick(v);
	}
}
