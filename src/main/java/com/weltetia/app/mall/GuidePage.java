/*
 * One callback, run on a guide page once it is turned to.
 */
package com.weltetia.app.mall;

/**
 * 引导页：翻到本页时开始动画
 */
public interface GuidePage {
    void startAnimation();
}
