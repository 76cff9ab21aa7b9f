package com.weltetia.common.gamecharge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching an empty form field lists its remembered values; the touch goes on to the input.
 */
final class InputTouchListener2 implements View.OnTouchListener {
	private final MyEditText editText;

	InputTouchListener2(MyEditText editText) {
		this.editText = editText;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && editText.getValue().length() == 0) {
			editText.showAllSuggestions();
		}
		return false;
	}
}
