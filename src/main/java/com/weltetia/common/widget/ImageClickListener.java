/*
 * Toggles the page indicator, save and finish buttons together on an image tap. The indicator's
 * current visibility decides the state for all three. The tap does nothing once the fragment's
 * activity or its indicator is gone.
 */
package com.weltetia.common.widget;

import android.view.View;

/**
 * 点图片：页码、保存和关闭按钮在显示和隐藏之间切换
 */
class ImageClickListener implements View.OnClickListener {
	final ImageActivity$ImageFragment fragment;

	ImageClickListener(ImageActivity$ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ImageActivity activity = fragment.activity;
		if (activity == null || activity.indicatorLayout == null) {
			return;
		}
		if (activity.indicatorLayout.getVisibility() == View.VISIBLE) {
			ImageActivity.fadeOut(activity.indicatorLayout);
			ImageActivity.fadeOut(activity.saveButton);
			ImageActivity.fadeOut(activity.finishButton);
		} else {
			ImageActivity.fadeIn(activity.indicatorLayout);
			ImageActivity.fadeIn(activity.saveButton);
			ImageActivity.fadeIn(activity.finishButton);
		}
	}
}
