/*
 * Rotates a view from its current angle to a target angle over 200 ms.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 分类箭头转到指定角度
 */
public class ArrowAnimator {
    private static final long DURATION = 200;

    public static void rotate(View arrow, float rotation) {
        // Starting from getRotation means the turn begins wherever the arrow is now; e.g. from 0
        // to 180 it turns half round.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", arrow.getRotation(), rotation);
        animator.setDuration(DURATION);
        animator.start();
    }
}
