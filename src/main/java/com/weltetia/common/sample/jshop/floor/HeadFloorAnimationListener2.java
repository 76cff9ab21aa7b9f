/*
 * When the animation it listens to ends, calls animateFavCount on the head fragment, so the count
 * update runs only after that animation finishes. Start and repeat events are ignored.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.animation.Animation;

final class HeadFloorAnimationListener2 implements Animation.AnimationListener {
	final JShopHeadFloorFragment headFragment ;

	HeadFloorAnimationListener2(JShopHeadFloorFragment headFragment) {
		this.headFragment = headFragment ;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		headFragment.animateFavCount();

	}
}
