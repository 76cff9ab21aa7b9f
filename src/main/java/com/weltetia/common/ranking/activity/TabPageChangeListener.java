/*
 * Reports every category page change with the current source mode, then sets the mode back to
 * swipe (4) and closes the time picker. A click sets mode 2 beforehand, so only the change that
 * follows a click is reported as 2.
 */
package com.weltetia.common.ranking.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 分类切页：按当前来源（1加载 2点击 4滑动 5列表到底）上报分类事件，之后回到滑动来源，并收起时间选择
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingListActivity activity;

    TabPageChangeListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: after a tab tap, fragmentMode is 2 and is reported as 2; a later swipe is
        // reported as 4.
        JDMtaUtils.sendCommonData(activity, "ProcurementRanking_Category", activity.buildCategoryParam(position, activity.fragmentMode), "", RankingListActivity.class.getName(), activity.getPageParams(), "", "", activity.getRankPageId(), "");
        // Reset after reporting, so any change not preceded by a click counts as a swipe.
        activity.fragmentMode = 4;
        activity.dismissTimePicker();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
