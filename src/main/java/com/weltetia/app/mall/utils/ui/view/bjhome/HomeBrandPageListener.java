/*
 * Page change listener for the brand floor. Each newly selected page triggers sendDisplayLog, but
 * only while isLastVisible marks the floor as on screen; scroll offsets are ignored.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.ViewPager;

/**
 * 品牌楼层翻页：楼层在屏幕上时，为翻到的品牌上报曝光
 */
class HomeBrandPageListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeBrandView brandView;

    HomeBrandPageListener(HomeBrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public void onPageSelected(int position) {
        if (brandView.isLastVisible) {
            brandView.sendDisplayLog();
        }
    }
}
