/*
 * Handles a pull-to-refresh gesture by reloading the list from its first page and queuing a
 * FaxianRefreshCompleteTask on the list's activity to end the refresh state later.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FaxianRefreshListener
  implements PullToRefreshBase.OnRefreshListener<RecyclerView>
{
  final FaxianPullToRefreshRecyclerView refreshView;

  FaxianRefreshListener(FaxianPullToRefreshRecyclerView pullToRefreshRecyclerView)
  {
    this.refreshView = pullToRefreshRecyclerView;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<RecyclerView> refreshBase)
  {
    // The first page is requested before the completion task is queued, so a pull always restarts
    // the list from page one.
    this.refreshView.showPageOne();
    // Ends the refresh animation after 10 seconds in case the request never completes
    this.refreshView.activity.post(new FaxianRefreshCompleteTask(this), 10000);
  }
}
