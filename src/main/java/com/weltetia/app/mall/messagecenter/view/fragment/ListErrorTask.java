/*
 * Posted when the first-level message list request fails: shows the no-network view and hides the
 * pull-to-refresh list and the login button layout.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

class ListErrorTask implements Runnable {
	final MessageListListener listener;
	ListErrorTask(MessageListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.noWifiView.setVisibility(View.VISIBLE);
		listener.fragment.pullToRefreshList.setVisibility(View.GONE);
		listener.fragment.loginBtnLayout.setVisibility(View.GONE);
	}
}
