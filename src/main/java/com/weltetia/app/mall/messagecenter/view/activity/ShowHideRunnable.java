/*
 * Runnable posted from onReady, as the message request starts, that hides the login button layout.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShowHideRunnable implements Runnable {
	final ShowHttpListener parent;

	ShowHideRunnable(ShowHttpListener showHttpListener) {
		this.parent = showHttpListener;
	}

	@Override
	public void run() {
		parent.activity.loginBtnLayout.setVisibility(View.GONE);
	}
}
