/*
 * Runnable that ends the refresh state of the list held by the given refresh listener;
 * FaxianRefreshListener queues one after each pull to refresh.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

final class FaxianRefreshCompleteTask
  implements Runnable
{
  final FaxianRefreshListener refreshListener;

  FaxianRefreshCompleteTask(FaxianRefreshListener refreshListener)
  {
    this.refreshListener = refreshListener;
  }

  @Override
  public final void run()
  {
    this.refreshListener.refreshView.onRefreshComplete();
  }
}
