/*
 * Listens to phase two's rotation of the first view. At start it hides that view, puts its pivot
 * at its bottom edge and the other view's pivot at the top. At end it restores the first view's
 * alpha and rotation, clears both views' animating flags, requests a redraw and nulls the
 * phase-two fields and the set, after which FlipAnimator.isAnimating turns false.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

class FlipEndListener implements Animator.AnimatorListener {
	final FlipAnimator animator;
	final View view;
	final int height;
	final View otherView;

	FlipEndListener(FlipAnimator animator, View view, int height, View otherView) {
		this.animator = animator;
		this.view = view;
		this.height = height;
		this.otherView = otherView;
	}

	public void onAnimationCancel(Animator animation) {

	}

	public void onAnimationEnd(Animator animation) {
		view.setAlpha(1);
		view.setRotationX(0);
		((FlipView)view).setAnimating(false);
		((FlipView)otherView).setAnimating(false);
		// postInvalidateOnAnimation exists only from API 16, so older devices fall back to
		// postInvalidate.
		if (Build.VERSION.SDK_INT < 16) {
			view.postInvalidate();
			otherView.postInvalidate();
		} else {
			view.postInvalidateOnAnimation();
			otherView.postInvalidateOnAnimation();
		}
		animator.rotateViewIn = null;
		animator.rotateView1Out = null;
		animator.animatorSet = null;
	}

	public void onAnimationRepeat(Animator animation) {
	}


	public void onAnimationStart(Animator animation) {
		view.setAlpha(0);
		view.setPivotY(height);
		otherView.setPivotY(0);
	}
}
