/*
 * Handles the time-range button. The left option selects 1DAY and the right option 30DAY; a change
 * of range reloads only the current category page. Opening the picker closes the all-categories
 * popup.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.fragment.RankListFragment;
import com.weltetia.common.ranking.view.RankTimeButton;

/**
 * 时间段切换：24时为1DAY，30天为30DAY，重新加载当前分类；展开选择时收起全部分类弹框
 */
class TimeChangeListener implements RankTimeButton.Listener {
    final RankingListActivity activity;

    TimeChangeListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftSelected() {
        change("1DAY");
    }

    @Override
    public void onRightSelected() {
        change("30DAY");
    }

    @Override
    public void onClick() {
        // 展开时间段选择时收起全部分类弹框
        activity.dismissPopup();    }

    private void change(String time) {
        // Selecting the range already in effect does nothing, so repeated taps do not trigger
        // reloads.
        if (time.equals(activity.rankTime)) {
            return;
        }
        // rankTime is set before the reload, so the current page's loadContentList can use the new
        // range.
        activity.rankTime = time;
        // The current page is reloaded only when the pager and its adapter exist and hold at least
        // one page. The page must be a RankListFragment.
        if (activity.pagerAdapter != null && activity.viewPager != null && activity.pagerAdapter.getCount() > 0) {
            ((RankListFragment) activity.pagerAdapter.getPage(activity.viewPager.getCurrentItem())).loadContentList();
        }
    }
}
