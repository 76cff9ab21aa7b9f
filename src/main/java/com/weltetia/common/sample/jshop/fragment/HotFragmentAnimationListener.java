/*
 * When its animation ends, it posts a HotFragmentDelayedRunnable to the fragment with 1000 as the
 * delay argument, and that runnable calls hideNumberTipAnimated. Start and repeat events are
 * ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.animation.Animation;

final class HotFragmentAnimationListener implements Animation.AnimationListener {
	final JShopHotFragment fragment;

	HotFragmentAnimationListener(JShopHotFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		fragment.post(new HotFragmentDelayedRunnable(this),1000);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
}
