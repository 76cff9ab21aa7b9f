/*
 * Provides shared animation interpolators and an integer linear-interpolation helper for animation
 * code in this package.
 */
package com.weltetia.common.sample.jshop.design;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

final class InterpolatorUtils {
    /**
     * Interpolator instances are shared by all callers in this package instead of being created
     * for each animation.
     */
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Linear interpolate between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    static int lerp(int startValue, int endValue, float fraction) {
        // Rounds the scaled difference, so lerp(10, 20, 0.25f) gives 10 + round(2.5) = 13; a
        // fraction outside 0 to 1 extrapolates past the endpoints.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
