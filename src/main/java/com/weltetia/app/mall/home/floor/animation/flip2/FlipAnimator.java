/*
 * Plays a two-phase flip between two views. In phase one the first view rotates 90 degrees about
 * its horizontal axis, fades and slides down by its height while the second view drops in from
 * above; after a pause, phase two runs the mirror image so the first view returns. startFlip
 * screens its inputs and hands off to FlipStartRunnable, which calls setupFlipOut and setupFlipIn
 * to fill this object's animator fields and joins them in one AnimatorSet. FlipStartListener and
 * FlipEndListener null the phase fields as each phase ends, and isAnimating reads those fields.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

public class FlipAnimator {
	AnimatorSet animatorSet;
	/**
	 * Phase one uses the ...ViewOut and ...View1In animators, phase two the ...ViewIn and
	 * ...View1Out ones; the two animators that rotate the first view also carry the phase
	 * listeners.
	 */
	ObjectAnimator rotateViewOut, rotateViewIn;
	ObjectAnimator fadeViewOut, fadeViewIn;
	ObjectAnimator slideViewOut, slideViewIn;
	ObjectAnimator rotateView1Out, rotateView1In;
	ObjectAnimator fadeView1Out, fadeView1In;
	ObjectAnimator slideView1Out, slideView1In;

	private long duration = 1000;
	private long flipDuration = 1000;
	long startDelay = 500;
	private long secondStartDelay= 1200;

	public FlipAnimator() {
		// Every timing is divided by the speed scale; for example a scale of 2 gives 500 ms
		// phases, a 250 ms initial delay and a 600 ms pause.
		if (AnimationBinder.speedScale != 1.0f) {
			duration = (long) (1000f / AnimationBinder.speedScale);
			flipDuration = (long) (1000f / AnimationBinder.speedScale);
			startDelay = (long) (500f / AnimationBinder.speedScale);
			secondStartDelay = (long) (1200f / AnimationBinder.speedScale);
		}
	}

	public <V extends View & FlipView> void startFlip(V view,V nextView) {
		if (view == null) {
			return;
		}
		Animator.AnimatorListener animatorListener = ((FlipView) view).getAnimatorListener();
		// With no second view, or if either image has not loaded, the caller's listener is told at
		// once that the flip ended, with a null Animator, so it can move on.
		if (nextView == null) {
			if (animatorListener != null) {
				animatorListener.onAnimationEnd(null);
			}
			return;
		}
		if (!((FlipView) view).isViewImageLoadSuccess() || !((FlipView) nextView).isViewImageLoadSuccess()) {
			if (animatorListener != null) {
				animatorListener.onAnimationEnd(null);
			}
			return;
		}
		// Nothing starts, and no end is reported, while a flip runs. Before the first view is set
		// up, the flip waits for its set-up callback.
		if (!isAnimating()) {
			final Runnable startRunnable = new FlipStartRunnable(this, view, nextView);
			if (((FlipView) view).isSetUp()) {
				startRunnable.run();
			} else {
				((FlipView) view).setAnimationSetupCallback(new ShimmerDrawer.SetupCallback() {
					@Override
					public void onSetUp(View target) {
						startRunnable.run();
					}
				});
			}
		}
	}

	/**
	 * The slide distance is the first view's height at this call. The listener goes on the
	 * rotation only, so it fires once per phase, and it receives the two views in swapped order.
	 */
	final <V extends View & FlipView> void setupFlipOut(V view, V nextView) {
		int height = view.getHeight();
		rotateViewOut = ObjectAnimator.ofFloat(view, "rotationX", 0, -90);
		rotateView1In = ObjectAnimator.ofFloat(nextView, "rotationX", 90, 0);
		fadeViewOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
		fadeView1In = ObjectAnimator.ofFloat(nextView, "alpha", 0f, 1f);
		slideViewOut = ObjectAnimator.ofFloat(view, "translationY", 0, height);
		slideView1In = ObjectAnimator.ofFloat(nextView, "translationY", -height, 0);

		fadeViewOut.setDuration(flipDuration);
		fadeView1In.setDuration(flipDuration);
		rotateViewOut.setDuration(flipDuration);
		rotateView1In.setDuration(flipDuration);
		slideViewOut.setDuration(flipDuration);
		slideView1In.setDuration(flipDuration);
		rotateViewOut.addListener(new FlipStartListener(this, nextView,view, height));
	}

	final <V extends View & FlipView> void setupFlipIn(V view, V nextView) {
		int height = view.getHeight();
		rotateViewIn = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);
		rotateView1Out = ObjectAnimator.ofFloat(nextView, "rotationX", 0, -90);
		fadeViewIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		fadeView1Out = ObjectAnimator.ofFloat(nextView, "alpha", 1f, 0f);
		slideViewIn = ObjectAnimator.ofFloat(view, "translationY", -height, 0);
		slideView1Out = ObjectAnimator.ofFloat(nextView, "translationY", 0, height);

		fadeViewIn.setDuration(flipDuration);
		fadeView1Out.setDuration(flipDuration);
		rotateViewIn.setDuration(flipDuration);
		rotateView1Out.setDuration(flipDuration);
		slideViewIn.setDuration(flipDuration);
		slideView1Out.setDuration(flipDuration);

		// Each phase-two animator waits this pause after phase one ends, so with default timings
		// the whole flip takes about 500 + 1000 + 1200 + 1000 ms.
		rotateViewIn.setStartDelay(secondStartDelay);
		rotateView1Out.setStartDelay(secondStartDelay);
		fadeViewIn.setStartDelay(secondStartDelay);
		fadeView1Out.setStartDelay(secondStartDelay);
		slideViewIn.setStartDelay(secondStartDelay);
		slideView1Out.setStartDelay(secondStartDelay);
		rotateViewIn.addListener(new FlipEndListener(this, view, height, nextView));
	}

	/**
	 * end() jumps every animation to its final values and runs the end listeners, so
	 * FlipEndListener still resets the views and clears the fields.
	 */
	public void cancel() {
		if (animatorSet != null) {
			animatorSet.end();
		}
	}

	/**
	 * True while either phase's rotation runs, or while the set has started and a phase field is
	 * still set; this covers the initial delay and the pause between phases.
	 */
	public boolean isAnimating() {
		return (rotateViewOut != null && rotateViewOut.isRunning()) || (rotateViewIn != null && rotateViewIn.isRunning())
				|| (animatorSet != null && animatorSet.isStarted() && (rotateViewOut != null || rotateViewIn != null));
	}
}
