/*
 * Handles a tap on a category tab. The next page change is reported with source 2, and the
 * all-categories popup closes.
 */
package com.weltetia.common.ranking.activity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 点击分类标签：之后的切页以来源2（点击）上报，并收起全部分类弹框
 */
class TabClickListener implements SmartTabLayout.OnTabClickListener {
    final RankingListActivity activity;

    TabClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int position) {
        // TabPageChangeListener reports this value on the next page change and then sets it back
        // to 4.
        activity.fragmentMode = 2;
        activity.dismissPopup();
    }
}
