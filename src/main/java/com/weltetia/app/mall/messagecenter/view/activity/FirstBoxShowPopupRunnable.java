/*
 * Runnable that makes the box's header icon visible; it is posted when the popup flag reply has
 * isShow 1.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class FirstBoxShowPopupRunnable implements Runnable {
	final FirstBoxPopupCallback callback;
	FirstBoxShowPopupRunnable(FirstBoxPopupCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.box.headerIcon.setVisibility(View.VISIBLE);
	}
}
