/*
 * Scroll observer used only for its resume callback, which hands control to the panic floor's
 * onPanicResume; scroll events do nothing here.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.app.mall.home.FloorScrollObserver;

/**
 * 限时抢购楼层随首页恢复：暂停的倒计时接着走，离开时已到时就重新请求
 */
class PanicLifecycleListener implements FloorScrollObserver {
    final HomePanicByView panicView;

    PanicLifecycleListener(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        // the countdown does not follow the page's scrolling
    }

    @Override
    public void onResume() {
        panicView.onPanicResume();
    }
}
