/*
 * Ease-out quintic curve 1+(t-1)^5. Input 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
 */
package com.weltetia.common.ui;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    EaseOutQuintInterpolator() {
        super();
    }

    @Override
    public final float getInterpolation(float f) {
        f -= 1.0F;
        return 1.0F + f * (f * (f * (f * f)));
    }
}
