/*
 * Interpolator computing 1 + (t - 1)^5, so it rises quickly and flattens as t nears 1.
 */
package com.weltetia.common.ui;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {
    EaseOutQuartInterpolator() {
    }

    public float getInterpolation(float input) {
        input -= 1.0F;
        // Example: 0.5 gives 1 - 0.03125 = 0.96875, while 0 and 1 map to 0 and 1.
        return 1.0F + input * (input * (input * input * input));
    }
}
