package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The flow tab's number icon area: it clears the number where the clear icon shows, else picks a
 * contact.
 */
final class PhoneIconClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	PhoneIconClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (fragment.cancelPhoneIcon.getVisibility() == View.VISIBLE) {
			fragment.cancelPhoneIcon.performClick();
		} else {
			fragment.selectPhoneIcon.performClick();
		}
	}
}
