/*
 * Forwards the whole set's start and end to the listener the first view supplies, looking that
 * listener up at each event, so the caller hears one start and one end per flip however many child
 * animators run.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.Animator;

class FlipForwardListener implements Animator.AnimatorListener {
	final FlipStartRunnable runnable;

	FlipForwardListener(FlipStartRunnable animation) {
		this.runnable = animation;
	}

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationEnd(Animator animator) {
		Animator.AnimatorListener animatorListener = ((FlipView) runnable.firstView).getAnimatorListener();
		if (animatorListener != null) {
			animatorListener.onAnimationEnd(animator);
		}
	}

	public void onAnimationRepeat(Animator animator) {
	}

	public void onAnimationStart(Animator animator) {
		Animator.AnimatorListener animatorListener = ((FlipView) runnable.firstView).getAnimatorListener();
		if (animatorListener != null) {
			animatorListener.onAnimationStart(animator);
		}
	}
}
