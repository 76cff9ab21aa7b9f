/*
 * Turns the page's scroll position into exposure logs for the panic floor. isLastVisible is the
 * only state kept between calls; while it is true, scroll events inside the visible range send
 * nothing.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 限时抢购楼层的滑动监听：楼层滑入屏幕时上报曝光，滑出后记为不可见；回到前台时仍在屏幕上就再上报
 */
class PanicScrollStopListener implements FloorScrollObserver {
    final HomePanicByView panicView;

    PanicScrollStopListener(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        View parent = (View) panicView.getParent();
        // The offset in the scrolled content is the parent's top plus the floor's own top, with 0
        // used for the parent when the floor has none.
        int top = (parent == null ? 0 : parent.getTop()) + panicView.getTop();
        if (JDHomeBJFragment.isViewVisible(scrollY, height, top, panicView.getHeight())) {
            if (!panicView.isLastVisible) {
                panicView.sendDisplayLog();
            }
        } else {
            panicView.isLastVisible = false;
        }
    }

    @Override
    public void onResume() {
        if (panicView.isLastVisible) {
            panicView.sendDisplayLog();
        }
    }
}
