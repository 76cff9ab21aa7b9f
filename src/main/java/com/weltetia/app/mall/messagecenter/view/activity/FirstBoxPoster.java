/*
 * Runnable that, when run, passes a new FirstBoxLoadRunnable built from itself to the held box's
 * post method.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class FirstBoxPoster implements Runnable {

	FirstBoxPoster(MessageCenterFirstBox messageCenterFirstBox) {
		this.box = messageCenterFirstBox;
	}

	final MessageCenterFirstBox box;

	@Override
	public void run() {
		box.post(new FirstBoxLoadRunnable(this));
	}

}
