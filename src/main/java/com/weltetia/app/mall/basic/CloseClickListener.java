/*
 * Click handler that finishes the given share activity whenever its view is clicked.
 */
package com.weltetia.app.mall.basic;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ShareActivity activity;
	CloseClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
