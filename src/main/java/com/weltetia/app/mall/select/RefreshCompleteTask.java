/*
 * Runnable that ends GoodActivity's pull-to-refresh state by calling onRefreshComplete on its
 * refreshListView.
 */
package com.weltetia.app.mall.select;

final class RefreshCompleteTask implements Runnable {
  private final RefreshListener refreshListener;

  RefreshCompleteTask(RefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  @Override
  public final void run() {
    this.refreshListener.activity.refreshListView.onRefreshComplete();
  }
}
