/*
 * Reloads replies with false; ReplySuccessRunnable posts it 500 after hiding the keyboard.
 */
package com.weltetia.app.mall.coo.comment;

final class HideInputRunnable implements Runnable {

	final ReplySuccessRunnable parent;

	HideInputRunnable(ReplySuccessRunnable parentRunnable) {
		this.parent = parentRunnable;
	}

	@Override
	public void run() {
		parent.parent.activity.loadReplies(false);
	}
}
