/*
 * Scroll observer that triggers the panic floor's first load. A refresh fires only when
 * productList is empty, fragment is set and the floor overlaps the visible range. Once products
 * exist, the emptiness check stops it, so later scrolls request nothing.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 限时抢购楼层还没有商品时：楼层滑入屏幕就请求抢购数据
 */
class PanicRefreshListener implements FloorScrollObserver {
    final HomePanicByView panicView;

    PanicRefreshListener(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        View parent = (View) panicView.getParent();
        int top = (parent == null ? 0 : parent.getTop()) + panicView.getTop();
        if (panicView.productList.isEmpty() && panicView.fragment != null
                && JDHomeBJFragment.isViewVisible(scrollY, height, top, panicView.getHeight())) {
            panicView.onRefresh();
        }
    }

    @Override
    public void onResume() {
        // resuming is the lifecycle listener's
    }
}
