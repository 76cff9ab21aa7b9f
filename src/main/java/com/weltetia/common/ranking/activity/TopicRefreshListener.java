/*
 * Links the pull-to-refresh gesture on the topic list to activity.loadTopicData, so each pull
 * reloads the topic data; the refreshView argument is ignored.
 */
package com.weltetia.common.ranking.activity;

import android.support.v7.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新导购榜
 */
class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final RankTopicActivity activity;

    TopicRefreshListener(RankTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadTopicData();
    }
}
