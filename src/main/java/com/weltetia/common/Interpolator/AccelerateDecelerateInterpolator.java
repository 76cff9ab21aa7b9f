/*
 * Maps animation progress from 0 to 1 along a cosine curve, so movement starts and ends slowly.
 */
package com.weltetia.common.Interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class AccelerateDecelerateInterpolator implements Interpolator {
    public AccelerateDecelerateInterpolator() {
    }

    public AccelerateDecelerateInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0, input 0.5 gives 0.5, and input 1 gives 1.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
