package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the message list closes the keyboard and a shown function panel.
 */
final class MessageListTapListener implements View.OnTouchListener {

	private final JDXBChatActivity activity;

	MessageListTapListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.inputBar.closeInputMethod();
			activity.inputBar.dismissFunPanelIfShown();
		}
		return false;
	}
}
