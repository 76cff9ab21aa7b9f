/*
 * Click listener that calls refresh on the live list activity it holds, for any view it is
 * attached to.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MiaoshaLiveListActivity activity;

	RefreshClickListener(MiaoshaLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.refresh();
	}
}
