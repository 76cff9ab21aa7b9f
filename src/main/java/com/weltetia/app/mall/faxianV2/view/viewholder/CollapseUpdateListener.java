/*
 * On each frame of the animator, sets the target view's layout height to the animated value and
 * requests a layout pass, so the height shrinks step by step.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final ArticleTypeTagItem owner;
	final View targetView;

	CollapseUpdateListener(ArticleTypeTagItem owner, View v)
	{
		this.owner = owner;
		targetView = v;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator)
	{
		// The cast requires an animator of Integer values, such as one from ValueAnimator.ofInt;
		// other value types would throw ClassCastException.
		Integer value = (Integer) animator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
		layoutParams.height = value;
		targetView.requestLayout();
	}
}
