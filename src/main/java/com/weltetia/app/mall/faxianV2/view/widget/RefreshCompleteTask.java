package com.weltetia.app.mall.faxianV2.view.widget;

/**
 * Ends the refresh indicator. PullRefreshListener posts this as its timeout fallback.
 */
class RefreshCompleteTask
  implements Runnable
{
  final PullRefreshListener refreshListener;

  RefreshCompleteTask(PullRefreshListener paramPullRefreshListener)
  {
    this.refreshListener = paramPullRefreshListener;
  }

  @Override
  public void run()
  {
    this.refreshListener.pullRefreshView.onRefreshComplete();
  }
}
