package com.weltetia.common.phonecharge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the flow tab's number input shows the number history while the input is empty; the
 * touch goes on to the input.
 */
final class PhoneTouchListener implements View.OnTouchListener {
	private final PhoneChargeFlowFragment fragment;

	PhoneTouchListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && fragment.historyPhones != null
				&& !fragment.historyPhones.isEmpty() && fragment.phoneNumberEdit.getText().length() == 0) {
			fragment.historyList.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
