/*
 * Click listener that calls the live list activity's onBackPressed, the same path the Back key
 * takes.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

class LiveListBackClickListener implements View.OnClickListener {
	final MiaoshaLiveListActivity activity;

	LiveListBackClickListener(MiaoshaLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
