/*
 * Switches the box to its no-network layout: the no-Wi-Fi view is shown while the pull-refresh
 * list and the login button row are hidden.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class FirstBoxListErrorRunnable implements Runnable {
	final FirstBoxListCallback callback;
	FirstBoxListErrorRunnable(FirstBoxListCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.box.noWifiView.setVisibility(View.VISIBLE);
		callback.box.pullRefreshList.setVisibility(View.GONE);
		callback.box.loginButtonLayout.setVisibility(View.GONE);
	}
}
