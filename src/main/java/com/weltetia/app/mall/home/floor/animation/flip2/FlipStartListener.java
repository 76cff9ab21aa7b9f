/*
 * Listens to phase one's rotation of the outgoing view; FlipAnimator passes the incoming view as
 * view and the outgoing one as otherView. At start the incoming view is posed hidden, tilted 90
 * degrees and raised one height, and the outgoing view is shown flat. At end the outgoing view
 * takes that hidden pose, which is where phase two begins, and the phase-one fields are nulled.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.Animator;
import android.view.View;

class FlipStartListener implements Animator.AnimatorListener {
	final FlipAnimator animator;
	final View view,otherView;
	final int height;

	FlipStartListener(FlipAnimator animator, View view,View otherView, int height) {
		this.animator = animator;
		this.view = view;
		this.otherView = otherView;
		this.height = height;
	}

	public void onAnimationCancel(Animator animation) {
	}

	public void onAnimationEnd(Animator animation) {
		otherView.setAlpha(0);
		otherView.setRotationY(0);
		otherView.setRotationX(90);
		otherView.setTranslationY(-view.getHeight());
		animator.rotateViewOut = null;
		animator.rotateView1In = null;
	}

	public void onAnimationRepeat(Animator animation) {
	}

	public void onAnimationStart(Animator animation) {
		view.setAlpha(0);
		view.setRotationY(0);
		view.setRotationX(90);
		view.setTranslationY(-otherView.getHeight());
		otherView.setAlpha(1);
		otherView.setTranslationY(0);
		otherView.setRotationX(0);
		otherView.setPivotY(0);
		view.setPivotY(height);
	}
}
