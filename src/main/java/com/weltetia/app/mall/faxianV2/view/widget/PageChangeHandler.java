/*
 * Updates currentIndex before anything else, so the red-dot removal and the outside tab listener
 * both see the new index; scroll and scroll-state events are ignored.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v4.view.ViewPager;

/**
 * 快报页签条的翻页：记下当前页签、清掉它的红点，再告诉页面
 */
class PageChangeHandler implements ViewPager.OnPageChangeListener {
    final ExpressNewsPagerSlidingTabStrip strip;

    PageChangeHandler(ExpressNewsPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        strip.currentIndex = position;
        strip.hideRedDot(position);
        if (strip.tabSwitchListener != null) {
            strip.tabSwitchListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
