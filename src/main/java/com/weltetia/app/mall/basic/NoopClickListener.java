/*
 * Click listener whose handler does nothing, so clicks on its view have no effect.
 */
package com.weltetia.app.mall.basic;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final ShareActivity activity;
	NoopClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

	}
}
