/*
 * Switches the subscription view to its no-network layout after a failed page request, hiding both
 * the list and the no-data layouts.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class SubActivityErrorRunnable implements Runnable {
	final SubActivityDataCallback callback;
	SubActivityErrorRunnable(SubActivityDataCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.activity.noWifiLayout.setVisibility(View.VISIBLE);
		callback.activity.listLayout.setVisibility(View.GONE);
		callback.activity.noDataLayout.setVisibility(View.GONE);
	}
}
