/*
 * Logs a marker, then asks the poster's box to load the message list and then the unread count.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.corelib.utils.Log;

class FirstBoxLoadRunnable implements Runnable {
	final FirstBoxPoster adapter;
	FirstBoxLoadRunnable(FirstBoxPoster adapter) {
		this.adapter = adapter;
	}
	@Override
	public void run() {
		Log.e("MessageCenterFirstBox","getFirstTypeData");
		adapter.box.loadMessages();
		adapter.box.loadUnreadCount();
	}
}
