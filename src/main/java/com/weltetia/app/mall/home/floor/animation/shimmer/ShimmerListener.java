/*
 * Wraps an optional listener around a shimmer animator and forwards each event to it when it is
 * non-null; on end, it first stops the view's shimmer.
 */
package com.weltetia.app.mall.home.floor.animation.shimmer;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

/**
 * ShimmerListener 为 ShimmerAnimators 所创建动画的监听器
 *
 */
final class ShimmerListener implements Animator.AnimatorListener {

	final Animator.AnimatorListener listener;
	final View view;

	ShimmerListener(Animator.AnimatorListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (listener != null) {
			listener.onAnimationStart(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		((Shimmerable) view).setRunning(false);

		// The running flag is cleared first so the posted redraw draws no strip.
		// postInvalidateOnAnimation only exists from API 16, so older devices use postInvalidate.
		if (Build.VERSION.SDK_INT < 16) {
			view.postInvalidate();
		} else {
			view.postInvalidateOnAnimation();
		}

		// The wrapped listener hears the end only after the strip has been cleared and a redraw
		// posted.
		if (listener != null) {
			listener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (listener != null) {
			listener.onAnimationCancel(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (listener != null) {
			listener.onAnimationRepeat(animation);
		}
	}
}
