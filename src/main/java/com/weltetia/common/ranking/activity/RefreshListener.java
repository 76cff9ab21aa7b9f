/*
 * A pull down on the hot-event list requests the event ranking again.
 */
package com.weltetia.common.ranking.activity;

import android.support.v7.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新活动榜
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final RankHotEventActivity activity;

    RefreshListener(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.getHotEventData2();
    }
}
