package com.weltetia.common.bing;

import android.content.Intent;

/**
 * Runs once the entry's sign-in (request 89) has passed: opens the chat for result 88, whose return closes the entry.
 */
final class ShowPicturesListener implements Runnable {

	private final JDXBExtranceActivity activity;

	ShowPicturesListener(JDXBExtranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivityForResult(new Intent().setClassName(activity, "com.weltetia.common.bing.JDXBChatActivity"), 88);
	}
}
