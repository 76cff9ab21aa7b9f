package com.weltetia.app.mall.home.floor.animation.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ShimmerAnimators {

	/**
	 * ObjectAnimator 动画
	 * @param view 动画作用的控件
	 * @param duration 动画执行的时长
	 * @param listener 动画状态更新回调监听器
	 * @return 创建出来的动画
	 */
	public static <V extends View & Shimmerable> ObjectAnimator createShimmer(
			V view, long duration, Animator.AnimatorListener listener) {
		// Sweeps the full width as read now. An unmeasured view has width 0, so the sweep runs
		// from 0 to 0.
		return createShimmer(view, duration, 0, view.getWidth(), listener);
	}

	/**
	 * ObjectAnimator 动画
	 * @param view 动画作用的控件
	 * @param duration 动画执行的时长
	 * @param fromX 起始X坐标
	 * @param toX 终止X坐标
	 * @param listener 动画状态更新回调监听器
	 * @return 创建出来的动画
	 */
	public static <V extends View & Shimmerable> ObjectAnimator createShimmer(
			V view, long duration, float fromX, float toX, Animator.AnimatorListener listener) {
		ObjectAnimator animator;
		// The view must expose setGradientX(float), which ObjectAnimator finds from this property
		// name.
		animator = ObjectAnimator.ofFloat(view, "gradientX", fromX, toX);
		animator.setDuration(duration);
		// The wrapper clears the running flag at the end and then forwards to the caller's
		// listener.
		animator.addListener(new ShimmerListener(listener, view));
		return animator;
	}
}
