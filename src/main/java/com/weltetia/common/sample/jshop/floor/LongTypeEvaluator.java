/*
 * Interpolates linearly in the fraction between two Long endpoints for a ValueAnimator; any other
 * endpoint type yields null, which FollowCountUpdater skips.
 */
package com.weltetia.common.sample.jshop.floor;

import android.animation.TypeEvaluator;

final class LongTypeEvaluator implements TypeEvaluator {

	final JShopHeadFloorFragment headFragment;

	LongTypeEvaluator(JShopHeadFloorFragment followCountText) {
		this.headFragment = followCountText;
	}

	// This function returns the calculated in-between value for the animation.
	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue) {

		if (startValue instanceof Long && endValue instanceof Long) {
			long startLong = (Long) startValue;
			long endLong = (Long) endValue;
			// Example: start 100, end 120, fraction 0.25 gives 100 + 0.25 * 20 = 105. The sum is
			// computed as a float and the cast truncates toward zero.
			long currentLong = (long) (startLong + fraction * (endLong - startLong));
			return new Long(currentLong);
		} else {
			return null;
		}
	}
}
