/*
 * Hides both the info bar and the top bar of the photo viewer once the slide-out animation ends.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;
import android.view.animation.Animation;

/**
 * 信息栏滑出后隐藏上下两栏
 */
final class HideAnimationListener implements Animation.AnimationListener {

	private final CommentPhotoActivity activity;

	HideAnimationListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bars are set to GONE only at the end of the animation, so they stay visible while it
		// plays.
		activity.infoLayout.setVisibility(View.GONE);
		activity.topLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
