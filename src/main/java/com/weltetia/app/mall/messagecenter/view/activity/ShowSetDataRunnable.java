/*
 * Last step of ShowPostRunnable's chain: calls loadMessages on the activity, then writes a
 * setListData entry to the error log.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.corelib.utils.Log;

class ShowSetDataRunnable implements Runnable {
	final ShowPostRunnable parent;

	ShowSetDataRunnable(ShowPostRunnable showPostRunnable) {
		this.parent = showPostRunnable;
	}

	@Override
	public void run() {
		parent.activity.loadMessages();
		Log.e("MessageCenterShowActivity", "setListData");
	}
}
