package com.weltetia.app.mall.basic;

import android.view.View;

/**
 * Finishes the activity unconditionally on any click.
 */
class FinishClickListener implements View.OnClickListener {
	final ShareActivity activity;
	FinishClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
