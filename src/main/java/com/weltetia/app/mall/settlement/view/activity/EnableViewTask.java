package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class EnableViewTask implements Runnable {

	final JdCardBindClickListener holder;
	final View view;

	EnableViewTask(JdCardBindClickListener jdCardBindClickListener, View view2) {
		holder = jdCardBindClickListener;
		view = view2;
	}

	@Override
	public void run() {
		if (view != null) {
			view.setEnabled(true);
		}
	}
}
