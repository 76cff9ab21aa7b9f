/*
 * Starts a reload when the scroll view is pulled down and schedules StopRefreshTask after 10,000
 * ms, so the refresh indicator closes even if no load end arrives sooner.
 */
package com.weltetia.app.mall.select;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新数据监听
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RecommendActivity activity;

    PullRefreshListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        RecommendActivity.reload(activity);
        // We need to stop the refreshing after 10s
        activity.getHandler().postDelayed(new StopRefreshTask(this), 10000);
    }
}
