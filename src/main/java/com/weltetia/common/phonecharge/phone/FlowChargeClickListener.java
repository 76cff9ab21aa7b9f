package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowChargeClickListener implements View.OnClickListener {
	
	final FlowChargeFragment fragment;
	
	FlowChargeClickListener(FlowChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Forwards the clicked view to selectFaceValue with 6 and 1.
		fragment.selectFaceValue(v, 6, 1);
	}
}
