/*
 * Jumps the ranking list pager to the index given at construction, without animation. Nothing
 * happens while viewPager is null.
 */
package com.weltetia.common.ranking.activity;


/**
 * 首次进入时切到入口指定的分类
 */
class SelectTabRunnable implements Runnable {
    final RankingListActivity activity;
    final int index;

    SelectTabRunnable(RankingListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(index, false);
        }
    }
}
