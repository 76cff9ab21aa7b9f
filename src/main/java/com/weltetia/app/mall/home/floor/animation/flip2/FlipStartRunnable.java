package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Starts a flip once the first view is ready: it marks both views animating, has FlipAnimator
 * build both phases, and links them into one AnimatorSet that FlipForwardListener reports on.
 */
class FlipStartRunnable implements Runnable {
	final FlipAnimator animator;
	final View firstView;
	final View secondView;

	FlipStartRunnable(FlipAnimator animator, View firstView, View secondView) {
		this.animator = animator;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	public void run() {
		((FlipView) firstView).setAnimating(true);
		((FlipView) secondView).setAnimating(true);
		// Both phases must be built before the set is wired, because play and with need the
		// animator fields filled; the casts throw if either view does not implement FlipView.
		animator.setupFlipOut((View & FlipView) firstView, (View & FlipView) secondView);
		animator.setupFlipIn((View & FlipView) firstView, (View & FlipView) secondView);
		animator.animatorSet = new AnimatorSet();

		animator.animatorSet.play(animator.rotateViewOut).with(animator.fadeViewOut).with(animator.rotateView1In).with(animator.fadeView1In).with(animator.slideViewOut).with(animator.slideView1In);

		// Phase one's six animators start together, and this link makes phase two's group follow
		// once phase one's rotation ends.
		animator.animatorSet.play(animator.rotateViewOut).before(animator.rotateViewIn);

		animator.animatorSet.play(animator.rotateViewIn).with(animator.fadeViewIn).with(animator.rotateView1Out).with(animator.fadeView1Out).with(animator.slideViewIn).with(animator.slideView1Out);

		// The initial delay holds back the whole sequence, 500 ms by default.
		animator.animatorSet.setStartDelay(animator.startDelay);
		animator.animatorSet.addListener(new FlipForwardListener(this));
		animator.animatorSet.start();
	}
}
