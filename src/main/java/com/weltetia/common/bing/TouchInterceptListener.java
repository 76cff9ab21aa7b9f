package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the chat's message area or input bar closes the "more" menu; the touch goes on to the views.
 */
final class TouchInterceptListener implements View.OnTouchListener {

	private final JDXBChatActivity activity;

	TouchInterceptListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.dismissMoreMenu();
		}
		return false;
	}
}
