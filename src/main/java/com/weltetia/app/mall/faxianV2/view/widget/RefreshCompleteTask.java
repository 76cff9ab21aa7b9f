/*
 * Ends the pull refresh of the view it reaches through PullRefreshListener, which schedules this
 * task with a 10000 ms delay.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

class RefreshCompleteTask
  implements Runnable
{
  final PullRefreshListener refreshListener;

  RefreshCompleteTask(PullRefreshListener refreshListener)
  {
    this.refreshListener = refreshListener;
  }

  @Override
  public void run()
  {
    this.refreshListener.pullRefreshView.onRefreshComplete();
  }
}
