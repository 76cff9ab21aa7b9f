package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch that starts on the message list closes the bar's sub-menu; the rows still get it.
 */
final class MessageListTouchListener implements View.OnTouchListener {

	private final JDXBChatActivity activity;

	MessageListTouchListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.inputBar.hideMenuIfShown();
		}
		return false;
	}
}
