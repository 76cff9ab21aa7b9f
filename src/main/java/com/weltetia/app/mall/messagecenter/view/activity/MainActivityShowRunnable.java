/*
 * Runnable that makes the main activity's title red point visible; MainActivityPopupCallback posts
 * it when isShow is 1.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class MainActivityShowRunnable implements Runnable {
	final MainActivityPopupCallback parent;
	MainActivityShowRunnable(MainActivityPopupCallback parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		parent.activity.titleRedPoint.setVisibility(View.VISIBLE);
	}
}
