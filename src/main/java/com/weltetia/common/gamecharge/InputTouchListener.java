package com.weltetia.common.gamecharge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the game tab's phone input closes the form fields' lists; the touch goes on to the
 * input.
 */
final class InputTouchListener implements View.OnTouchListener {
	private final GameChargeFragment fragment;

	InputTouchListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		fragment.resetEditTexts();
		return false;
	}
}
