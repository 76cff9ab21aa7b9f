/*
 * Runnable posted when the message request fails; it shows the no-network layout and hides the
 * list, login-button and no-data layouts so only the error remains.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShowErrorRunnable implements Runnable {
	final ShowHttpListener parent;

	ShowErrorRunnable(ShowHttpListener showHttpListener) {
		this.parent = showHttpListener;
	}

	@Override
	public void run() {
		parent.activity.noWifiLayout.setVisibility(View.VISIBLE);
		parent.activity.listLayout.setVisibility(View.GONE);
		parent.activity.loginBtnLayout.setVisibility(View.GONE);
		parent.activity.noDataLayout.setVisibility(View.GONE);
	}
}
