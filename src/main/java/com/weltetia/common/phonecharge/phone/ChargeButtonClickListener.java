package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class ChargeButtonClickListener implements View.OnClickListener {
	
	final PhoneChargeFragment fragment;
	
	ChargeButtonClickListener(PhoneChargeFragment fragment) {
		this.fragment = fragment;
	}

	 @Override
	public final void onClick(View v) {
		// Forwards the clicked view to onValueClick with 1.
		fragment.onValueClick(v, 1);
	}
}
