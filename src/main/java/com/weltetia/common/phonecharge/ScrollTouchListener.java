package com.weltetia.common.phonecharge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The confirm screen's scroll view: a touch closes the soft keyboard of the password field; the
 * touch still scrolls.
 */
final class ScrollTouchListener implements View.OnTouchListener {
	final PhoneChargeConfirmActivity activity;

	ScrollTouchListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
		return false;
	}
}
