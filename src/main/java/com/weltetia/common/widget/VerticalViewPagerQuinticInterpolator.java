/*
 * Gives an ease-out quintic curve, 1 + (t−1)^5, that maps 0 to 0 and 1 to 1; an input of 0.5
 * yields 0.96875.
 */
package com.weltetia.common.widget;

import android.view.animation.Interpolator;

final class VerticalViewPagerQuinticInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float input)
	{
		float f = input - 1.0F;
		return 1.0F + f * (f * (f * (f * f)));
	}
}
