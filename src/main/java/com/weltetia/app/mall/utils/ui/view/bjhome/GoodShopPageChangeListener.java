/*
 * Handles page changes of a HomeGoodShopView pager. It asks the view to send its display log when
 * isLastVisible is set, and calls gotoNextActivity when the page is near the end of the view's
 * list.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.ViewPager;

/**
 * 店铺街楼层翻页：楼层在屏幕上时上报新一屏店铺的曝光；翻到最后一屏进入店铺列表
 */
class GoodShopPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeGoodShopView shopView;

    GoodShopPageChangeListener(HomeGoodShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onPageSelected(int position) {
        if (shopView.isLastVisible) {
            shopView.sendDisplayLog();
        }
        // With a list of 5 items, positions 3 and 4 call gotoNextActivity. A null list never does.
        if (shopView.list != null && position >= shopView.list.size() - 2) {
            shopView.gotoNextActivity();
        }
    }
}
