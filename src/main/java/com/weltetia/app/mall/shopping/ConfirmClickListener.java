package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * The warranty page's confirm button: hands the chosen plans back and closes the page.
 */
class ConfirmClickListener implements View.OnClickListener {

	final YanBaoNewActivity activity;

	ConfirmClickListener(YanBaoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnResult();
		activity.finish();
	}
}
