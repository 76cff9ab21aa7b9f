/*
 * Updates the 1-based index label of a horizontal shop pager once scrolling settles; the other
 * page callbacks do nothing.
 */
package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

class ShopHorizontalPageChangeListener implements ViewPager.OnPageChangeListener {
    final BabelShopHorizontalView view;

    ShopHorizontalPageChangeListener(BabelShopHorizontalView view) {
        this.view = view;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            // Item 0 always shows 1.
            if (this.view.mViewPager.getCurrentItem() == 0) {
                this.view.mIndex.setText("" + 1);
                return;
            }
            // For example, with 4 items in mDatas, item 2 gives 3, and item 3 gives 4 % 4 = 0,
            // which becomes 4; item 4 would give 1, so positions past the data wrap round.
            int index = (this.view.mViewPager.getCurrentItem() + 1) % this.view.mDatas.size();
            if (index == 0) {
                index = this.view.mDatas.size();
            }
            this.view.mIndex.setText("" + index);
        }
    }
}
