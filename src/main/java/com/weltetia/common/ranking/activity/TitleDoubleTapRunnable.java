/*
 * A double tap on the title scrolls the current category page to its top.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.fragment.RankListFragment;

/**
 * 双击标题：当前分类回到顶部
 */
class TitleDoubleTapRunnable implements Runnable {
    final RankingListActivity activity;

    TitleDoubleTapRunnable(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing unless the adapter and pager exist and hold at least one page. The current
        // page is cast to RankListFragment and scrolled to position 0.
        if (activity.pagerAdapter != null && activity.viewPager != null && activity.pagerAdapter.getCount() > 0) {
            ((RankListFragment) activity.pagerAdapter.getPage(activity.viewPager.getCurrentItem())).scrollToTop(0);
        }
    }
}
