/*
 * Click handler that hands the list activity and an RssNavigationRunnable to
 * LoginUser.executeLoginRunnable instead of opening the subscription screen directly.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * 转到RSS页面
 */
final class RssButtonClickListener implements View.OnClickListener {

	final PavilionListActivity activity;

	RssButtonClickListener(PavilionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The runnable keeps this listener so it can reach the activity later.
		final Runnable postRssRun = new RssNavigationRunnable(this);
		LoginUser.getInstance().executeLoginRunnable(activity, postRssRun);
	}
}
