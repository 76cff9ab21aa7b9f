/*
 * Runnable created with a JdCardBindClickListener that sets the given view back to enabled; a null
 * view is skipped.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class EnableViewTask implements Runnable {

	final JdCardBindClickListener holder;
	final View view;

	EnableViewTask(JdCardBindClickListener jdCardBindClickListener, View view) {
		holder = jdCardBindClickListener;
		this.view = view;
	}

	@Override
	public void run() {
		if (view != null) {
			view.setEnabled(true);
		}
	}
}
