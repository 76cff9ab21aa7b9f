/*
 * Maps animation progress so that it moves fast at first and slows toward the end.
 */
package com.weltetia.app.mall.product;

import android.view.animation.Interpolator;

/**
 * TabIndicator 滚动用的减速曲线：(t-1)^5 + 1。
 */
final class ScrollInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        // Shifting by one keeps the ends fixed at 0 and 1; an input of 0.5 yields 0.96875.
        float t = input - 1.0F;
        return t * t * t * t * t + 1.0F;
    }
}
