/*
 * Pulses a view: it grows to 1.3 times its size about its centre over 150 ms, then one reversed
 * repeat brings it back, 300 ms in all. A null view is ignored.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 点赞、关注图标的放大回弹动画
 */
public final class LikeAnimator {

    public static void playAnimation(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(150);
        // One repeat in REVERSE mode plays the scale backwards, so the view ends at its original
        // size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
