package com.weltetia.common.gamecharge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the QQ tab's phone input closes the account list; the touch goes on to the input.
 */
final class PhoneTouchListener implements View.OnTouchListener {
	private final QBChargeFragment fragment;

	PhoneTouchListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideAccountList();
		return false;
	}
}
