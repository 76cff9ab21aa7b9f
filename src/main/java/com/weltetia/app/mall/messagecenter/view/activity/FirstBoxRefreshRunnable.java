/*
 * Runnable that reloads the box's message list by calling loadMessages.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class FirstBoxRefreshRunnable implements Runnable {
	final MessageCenterFirstBox box;
	FirstBoxRefreshRunnable(MessageCenterFirstBox box) {
		this.box = box;
	}
	@Override
	public void run() {
		box.loadMessages();
	}
}
