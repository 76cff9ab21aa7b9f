package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.AdapterView;

/**
 * A number picked from the flow tab's history ("number|name") becomes the number to charge.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final PhoneChargeFlowFragment fragment;

	HistoryItemClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.hideHistoryList();
		fragment.resetAmountOptions();
		fragment.resetBeanCouponViews();
		fragment.setPhoneAndName(fragment.historyPhones.get(position));
	}
}
