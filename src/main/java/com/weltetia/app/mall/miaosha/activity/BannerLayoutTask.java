/*
 * Shows the given layout in place of the banner list, paints the content background white and sets
 * the title to the activity's bannerTag.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

class BannerLayoutTask implements Runnable {
	final MiaoShaBannerInnerActivity activity;
	final LinearLayout layout;

	BannerLayoutTask(MiaoShaBannerInnerActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run() {
		// Every view is null-checked, so the task can run before all of them are built; any
		// missing view is skipped.
		if (activity.refreshListView != null) {
			activity.refreshListView.setVisibility(View.GONE);
		}
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
		}
		if (activity.contentView != null) {
			activity.contentView.setBackgroundColor(Color.WHITE);
		}
		if (activity.titleText != null) {
			activity.titleText.setText(activity.bannerTag);
		}
	}
}
