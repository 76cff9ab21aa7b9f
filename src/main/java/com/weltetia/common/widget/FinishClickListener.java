/*
 * Close-button listener that finishes the ImageActivity it was built with on any click.
 */
package com.weltetia.common.widget;

import android.view.View;

/**
 * 关闭按钮
 */
class FinishClickListener implements View.OnClickListener {
	final ImageActivity activity;

	FinishClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
