/*
 * Contract for views used by FlipAnimator: a listener for flip start and end, an animating flag,
 * set-up and image-load state, and a set-up callback.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import android.animation.Animator;

import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;

public interface FlipView {
	Animator.AnimatorListener getAnimatorListener();

	void setAnimating(boolean animating);

	boolean isSetUp();

	boolean isViewImageLoadSuccess();

	void setAnimationSetupCallback(ShimmerDrawer.SetupCallback callback);
}
