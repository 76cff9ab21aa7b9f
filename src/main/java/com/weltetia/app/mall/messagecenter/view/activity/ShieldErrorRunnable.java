/*
 * Runnable posted when the blocked-accounts request fails; it hides the empty layout and the list
 * and shows the no-network view instead.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShieldErrorRunnable implements Runnable {
	final ShieldHttpListener parent;

	ShieldErrorRunnable(ShieldHttpListener shieldHttpListener) {
		this.parent = shieldHttpListener;
	}

	@Override
	public void run() {
		parent.activity.emptyLayout.setVisibility(View.GONE);
		parent.activity.noWifiView.setVisibility(View.VISIBLE);
		parent.activity.listView.setVisibility(View.GONE);
	}
}
