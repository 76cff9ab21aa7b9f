/*
 * Relays each of the four animator callbacks to the banner's mAnimatorListener. The field is read
 * at every event, so a listener set or cleared later takes effect at once, and a null listener
 * turns the event into a no-op.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;

class MallFloor_Banner$5 implements Animator.AnimatorListener {
	final MallFloor_Banner banner;

	MallFloor_Banner$5(MallFloor_Banner banner) {
		this.banner = banner;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (banner.mAnimatorListener != null) {
			banner.mAnimatorListener.onAnimationCancel(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (banner.mAnimatorListener != null) {
			banner.mAnimatorListener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (banner.mAnimatorListener != null) {
			banner.mAnimatorListener.onAnimationRepeat(animation);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (banner.mAnimatorListener != null) {
			banner.mAnimatorListener.onAnimationStart(animation);
		}
	}
}
