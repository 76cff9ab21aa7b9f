/*
 * Page-change handler for the list activity's ViewPager. It records the selected index on the
 * activity and logs a tab-change event, and it leaves the scroll callbacks empty.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v4.view.ViewPager;

final class ListPageChangeListener implements ViewPager.OnPageChangeListener {
    final WorthbuyListActivity activity;
    ListPageChangeListener(WorthbuyListActivity a) {
        this.activity = a;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // selectedIndex is written before logging, so the activity holds the new index even if the
        // event call fails.
        activity.selectedIndex = position;
        String action = "WorthBuyList_TabChange";
        String pageId = WorthbuyListActivity.class.getSimpleName();
        // The label is the zero-based page index as text, so selecting the second page logs "1".
        // The page id is the simple class name WorthbuyListActivity.
        String label = position + "";
        String pageName = "WorthBuy_List";
        activity.onClickEventWithPageId(action, label, pageId, pageName);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
