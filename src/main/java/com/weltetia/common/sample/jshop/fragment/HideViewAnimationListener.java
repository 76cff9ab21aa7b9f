/*
 * Finishes hiding the number tip: when the animation ends, it clears the animation from
 * numberTipView and sets the view to GONE, so the view stops taking layout space.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {
	final JShopHotFragment fragment;
	HideViewAnimationListener(JShopHotFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		fragment.numberTipView.clearAnimation();
		fragment.numberTipView.setVisibility(View.GONE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
}
