/*
 * Page change listener for the panic floor's pager. Each selected page calls sendDisplayLog while
 * isLastVisible is true; scroll progress and state changes are not handled.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.ViewPager;

/**
 * 限时抢购楼层翻页：楼层在屏幕上时上报新一屏商品的曝光
 */
class ViewPagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomePanicByView panicView;

    ViewPagerChangeListener(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void onPageSelected(int position) {
        if (panicView.isLastVisible) {
            panicView.sendDisplayLog();
        }
    }
}
