/*
 * Quintic ease-out curve f(t) = (t-1)^5 + 1, so f(0)=0, f(0.5)=0.96875 and f(1)=1.
 */
package com.weltetia.common.utils;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator implements Interpolator {
    public final float getInterpolation(float input) {
        return (((((input - 1.0F) * (input - 1.0F)) * (input - 1.0F)) * (input - 1.0F)) * (input - 1.0F)) + 1.0F;
    }
}
