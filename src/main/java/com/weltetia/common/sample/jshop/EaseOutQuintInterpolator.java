/*
 * Ease-out quintic curve mapping t to (t-1)^5 + 1, so 0 gives 0, 1 gives 1, and 0.5 gives 0.96875.
 */
package com.weltetia.common.sample.jshop;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
    final TabIndicator indicator;
    EaseOutQuintInterpolator(TabIndicator host) {
        this.indicator = host;
    }
    public float getInterpolation(float input) {
        input -= 1.0f;
        return input * (input * input * input * input) + 1;
    }
}
