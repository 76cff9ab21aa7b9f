/*
 * Turns the page's scroll position into exposure logs for the shop floor. The floor's
 * isLastVisible flag is the only state kept between calls; while it is true, scroll events inside
 * the visible range send nothing.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 店铺街楼层的滑动监听：楼层滑入屏幕时上报曝光，滑出后记为不可见；回到前台时仍在屏幕上就再上报
 */
class GoodShopScrollListener implements FloorScrollObserver {
    final HomeGoodShopView shopView;

    GoodShopScrollListener(HomeGoodShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        View parent = (View) shopView.getParent();
        // The floor's offset in the scrolled content is its parent's top plus its own, e.g. 1200 +
        // 40 = 1240; a floor with no parent counts the parent as 0.
        int top = (parent == null ? 0 : parent.getTop()) + shopView.getTop();
        if (JDHomeBJFragment.isViewVisible(scrollY, height, top, shopView.getHeight())) {
            if (!shopView.isLastVisible) {
                shopView.sendDisplayLog();
            }
        } else {
            shopView.isLastVisible = false;
        }
    }

    @Override
    public void onResume() {
        if (shopView.isLastVisible) {
            shopView.sendDisplayLog();
        }
    }
}
