package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

/**
 * Routes the click through onBackPressed, as the system back key does.
 */
class BackClickListener2 implements View.OnClickListener {
	final MiaoshaLiveListActivity activity;

	BackClickListener2(MiaoshaLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
