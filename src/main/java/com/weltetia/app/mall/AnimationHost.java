/*
 * Implemented by a page that starts its animation when playAnimation is called.
 */
package com.weltetia.app.mall;

/**
 * 引导页：翻到本页时播放动画
 */
public interface AnimationHost {
    void playAnimation();
}
