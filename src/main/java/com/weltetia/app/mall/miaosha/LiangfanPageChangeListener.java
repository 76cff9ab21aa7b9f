package com.weltetia.app.mall.miaosha;

import android.support.v4.view.ViewPager;

final class LiangfanPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewLiangfanFragment fragment;

    LiangfanPageChangeListener(NewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The strip follows the pager without calling back, and the page's tab id becomes the
        // current category.
        if (fragment.categoriesView != null) {
            fragment.categoriesView.selectTab(position, false);
            fragment.mCategoryId = fragment.tabIdMap.get(position);
        }
    }
}
