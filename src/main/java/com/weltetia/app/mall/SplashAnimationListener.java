/*
 * Fade animation listener for the splash. When the animation ends it hides fadeView and posts
 * SplashAnimationEndRunnable on the activity handler with a 250 ms delay; start and repeat do
 * nothing.
 */
package com.weltetia.app.mall;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏视图并延迟结束闪屏
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashFragment splashFragment;

	SplashAnimationListener(SplashFragment splashFragment) {
		this.splashFragment = splashFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splashFragment.fadeView.setVisibility(View.GONE);
		splashFragment.thisActivity.getHandler().postDelayed(new SplashAnimationEndRunnable(this), 250);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
