/*
 * Holds animation durations and a start delay, shortened by AnimationBinder.scale when that scale
 * is not 1.
 */
package com.weltetia.app.mall.home.floor.animation.timing;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;

/**
 * 动画时长配置
 *
 */
public class AnimationTiming {

    // 动画执行时间
    private long longDuration = 1600;
    private long shortDuration = 600;

    // 动画开始执行时间
    private long startDelay = 1000;

    private float unusedScaleX = 0;
    private float unusedScaleY = 0;

    public AnimationTiming() {
        // Scale 2 gives durations of 800 and 300 ms and a 300 ms delay; the delay is recomputed
        // from 600, not from its 1000 default.
        if (AnimationBinder.scale != 1.0F) {
            longDuration = (long) (longDuration / AnimationBinder.scale);
            shortDuration = (long) (shortDuration / AnimationBinder.scale);
            startDelay = (long) (600.0F / AnimationBinder.scale);
        }
    }
}
