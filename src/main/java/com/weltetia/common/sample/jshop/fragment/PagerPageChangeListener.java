package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps mPos on the category page that the pager shows; the touch that led to it is over.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final JShopGoodShopFragment fragment;

    PagerPageChangeListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.isTouch = false;
        fragment.mPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
