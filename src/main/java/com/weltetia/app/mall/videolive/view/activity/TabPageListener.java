package com.weltetia.app.mall.videolive.view.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Reports the selected tab's name. The index must be within activity.tabs, which TabLoadCallback
 * fills before pages exist.
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final FaxianLiveListActivity activity;

    TabPageListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        JDMtaUtils.onClickWithPageId(activity, "LiveVideo_Tab",
                "SHVPFinderListViewController",
                activity.tabs.get(i).name, "Live_List");
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
