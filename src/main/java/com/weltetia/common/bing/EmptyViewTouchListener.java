package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the empty chat closes the keyboard and the function panel.
 */
final class EmptyViewTouchListener implements View.OnTouchListener {

	private final JDXBChatActivity activity;

	EmptyViewTouchListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.inputBar.closeInputMethod();
			activity.inputBar.dismissFunPanel();
		}
		return false;
	}
}
