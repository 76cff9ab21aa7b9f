/*
 * Runnable that clears the slide floor's moving flag, which the touch listener checks before
 * treating a release as a tap.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

/**
 * 幻灯楼层切换结束，之后的滑动再次生效
 */
class ScrollLeftEndRunnable implements Runnable {
    final HomeSlideView slideView;

    ScrollLeftEndRunnable(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        slideView.moving = false;
    }
}
