package com.weltetia.app.mall.home.floor.animation.shimmer;

import android.animation.Animator;

/**
 * <p>
 * Shimmerable 为 ShimmerAnimators 动画的操作对象所要求实现的接口
 *
 */
public interface Shimmerable {

	/**
	 * @param running Toggle for the running property of your animation
	 */
	void setRunning(boolean running);

	/**
	 * @return true if setUp has completed
	 */
	boolean isSetUp();

	/**
	 * The callback will be dispatched once
	 * {@link ShimmerDrawer#performSetUp()} has run.
	 */
	void setAnimationSetupCallback(ShimmerDrawer.SetupCallback callback);

	/**
	 * @return AnimatorListener notified of the animation state, may be null
	 */
	Animator.AnimatorListener getAnimatorListener();
}
