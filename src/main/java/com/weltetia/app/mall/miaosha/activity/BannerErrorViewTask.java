/*
 * Puts the banner screen into its error state: it stops the pull-to-refresh spinner, hides the
 * list, shows the error view and paints the content background white when it exists.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;
import android.view.View;

class BannerErrorViewTask implements Runnable {
	final MiaoShaBannerInnerActivity activity;

	BannerErrorViewTask(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// refreshListView and mErrorView are used without null checks, so they must be set up
		// before this task runs.
		activity.refreshListView.onRefreshComplete();
		activity.refreshListView.setVisibility(View.GONE);
		activity.mErrorView.setVisibility(View.VISIBLE);
		if (activity.contentView != null) {
			activity.contentView.setBackgroundColor(Color.WHITE);
		}
	}
}
