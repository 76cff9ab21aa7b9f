/*
 * Maps animation progress t to 1 + (t − 1)^5, so it rises fast and eases into the end: 0 gives 0,
 * 0.5 gives 0.96875, and 1 gives 1.
 */
package com.weltetia.app.mall.coo.comment.view;

import android.view.animation.Interpolator;

final class EaseOutQuinticInterpolator implements Interpolator
{

	@Override
	public final float getInterpolation(float input)
	{
		float f = input - 1.0F;
		return 1.0F + f * (f * f * f * f);
	}
}
