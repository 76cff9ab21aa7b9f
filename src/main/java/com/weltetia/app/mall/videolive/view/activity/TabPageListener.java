/*
 * Page listener for the tab pager that only tracks which tab the user selects; the scroll
 * callbacks are empty.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final FaxianLiveListActivity activity;

    TabPageListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab name is read from activity.tabs at the selected index, so tabs needs an entry
        // for every page position.
        JDMtaUtils.onClickWithPageId(activity, "LiveVideo_Tab",
                "SHVPFinderListViewController",
                activity.tabs.get(position).name, "Live_List");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
