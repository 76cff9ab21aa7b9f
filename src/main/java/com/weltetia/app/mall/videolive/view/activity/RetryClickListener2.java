/*
 * Retry handler for the error page built by ListResultCallback; a click reaches the activity
 * through that callback and calls refresh.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final ListResultCallback callback;

	RetryClickListener2(ListResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.activity.refresh();
	}
}
