/*
 * Forwards clicks on its view to the fragment's onValueClicked method; this listener itself holds
 * only the fragment reference.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class ChargeViewClickListener implements View.OnClickListener {
	
	final PhoneChargeFragment fragment;
	
	ChargeViewClickListener(PhoneChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// Forwards the clicked view to onValueClicked with 1.
		fragment.onValueClicked(v, 1);
	}
}
