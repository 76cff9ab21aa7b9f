/*
 * Runnable that makes the Beijing home page notify its floors of the current scroll position once.
 */
package com.weltetia.app.mall.home;

/**
 * 北京版首页渲染一秒后：各楼层按当前滚动位置检查自己是否可见（曝光、停下的轮播）
 */
class AfterRenderRunnable implements Runnable {
    final JDHomeBJFragment fragment;

    AfterRenderRunnable(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notifyScrollChanged();
    }
}
