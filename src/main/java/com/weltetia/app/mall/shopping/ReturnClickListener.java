package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * The warranty page's back button: closes the page, as the back key does, with the chosen plans.
 */
class ReturnClickListener implements View.OnClickListener {

	final YanBaoNewActivity activity;

	ReturnClickListener(YanBaoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnResult();
		activity.finish();
	}
}
