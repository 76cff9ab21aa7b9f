/*
 * Animation callback that empties the share activity's container when the animation ends. When
 * built with clearAndExit true, it then calls exitShare.
 */
package com.weltetia.app.mall.basic;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final ShareActivity activity;
	final boolean clearAndExit;
	AnimationEndListener(ShareActivity activity, boolean clearAndExit) {
		this.activity = activity;
		this.clearAndExit = clearAndExit;
	}
	@Override
	public void onAnimationStart(Animation animation) {

	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// The views are removed in both modes, before any exit.
		activity.shareContainer.removeAllViews();
		if (clearAndExit) {
			activity.exitShare();
		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
