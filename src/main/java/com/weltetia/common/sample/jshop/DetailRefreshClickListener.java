/*
 * Handles a refresh tap on the dynamic detail screen by reloading the parts whose counters the
 * activity still marks as unset (-1) or zero. The detail fragment and the comment view are checked
 * separately, so one tap can reload both.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.fragment.JShopDynamicNormalDetailFragment;

class DetailRefreshClickListener implements View.OnClickListener {
	final JShopDynamicDetailActivity activity;
	DetailRefreshClickListener(JShopDynamicDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// Blocks repeated taps; this listener never enables the view again.
		view.setEnabled(false);
		if (activity.commentIndex == -1 || activity.commentIndex == 0) {
			// Resets the counter and the comment text before the reload, so a value of -1 becomes
			// 0.
			activity.commentIndex = 0;
			activity.commentText = "";
			// Only a normal-detail fragment can be reloaded here; other fragment types are left as
			// they are.
			if (activity.currentFragment != null
					&& activity.currentFragment instanceof JShopDynamicNormalDetailFragment) {
				((JShopDynamicNormalDetailFragment) activity.currentFragment)
						.reload();
			}
		}
		if (activity.commentCount == -1 || activity.commentCount == 0) {
			activity.commentCount = 0;
			if (activity.commentView != null) {
				activity.commentView.reload();
			}
		}
	}
}
