/*
 * Runnable that hides the box's header icon by setting it to GONE.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class FirstBoxHideRunnable implements Runnable {
	final MessageCenterFirstBox box;
	FirstBoxHideRunnable(MessageCenterFirstBox box) {
		this.box = box;
	}
	@Override
	public void run() {
		box.headerIcon.setVisibility(View.GONE);
	}
}
