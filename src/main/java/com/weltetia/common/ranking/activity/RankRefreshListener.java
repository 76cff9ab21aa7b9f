/*
 * A pull down on the home page requests the rankings again. A pull up opens a floor page through
 * openFirstFloor using rankHome.
 */
package com.weltetia.common.ranking.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新榜单；上拉进入第一个非导购榜
 */
class RankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RankHomeActivity activity;

    RankRefreshListener(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestRankData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh is completed at once because a pull up opens a page rather than loading
        // more. Nothing opens until rankHome has been set by either response callback.
        refreshView.onRefreshComplete();
        if (activity.rankHome != null) {
            activity.openFirstFloor(activity.rankHome);
        }
    }
}
