/*
 * Posted when a sub message page request fails: shows the no-network layout and hides both the
 * message list and the no-data layout.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

class SubMessageErrorTask implements Runnable {
	final SubMessageListener listener;
	SubMessageErrorTask(SubMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.noWifiLayout.setVisibility(View.VISIBLE);
		listener.fragment.listLayout.setVisibility(View.GONE);
		listener.fragment.noDataLayout.setVisibility(View.GONE);
	}
}
