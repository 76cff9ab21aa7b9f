/*
 * Quintic ease-out curve f(t) = (t-1)^5 + 1. For example, t=0 gives 0, t=0.5 gives 0.96875 and t=1
 * gives 1.
 */
package com.weltetia.common.utils;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
	
	@Override
	public float getInterpolation(float t) {
		t -= 1.0;
		return t * t * t * t * t + 1.0f;
	}
	
}
