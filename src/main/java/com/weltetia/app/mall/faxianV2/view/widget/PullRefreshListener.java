/*
 * Handles a pull-to-refresh gesture on FaxianPullToRefreshRecyclerView. It reloads from page one
 * and schedules RefreshCompleteTask through the view's activity.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>
{
    final FaxianPullToRefreshRecyclerView pullRefreshView;

    PullRefreshListener(FaxianPullToRefreshRecyclerView faxianPullToRefreshRecyclerView)
    {
        pullRefreshView = faxianPullToRefreshRecyclerView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase)
    {
        // Starts the page-one reload before the timeout is scheduled.
        pullRefreshView.showPageOne();
        // Stops the refresh indicator after 10 seconds if loading has not finished it
        pullRefreshView.activity.post(new RefreshCompleteTask(this), 10000);
    }
}
