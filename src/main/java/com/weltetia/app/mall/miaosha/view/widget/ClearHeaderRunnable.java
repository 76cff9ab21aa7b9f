/*
 * Runnable that empties the countdown and head-floor containers of the given list view.
 * showFailLayout posts it, and setHeaderView later re-adds the countdown when it finds the row
 * empty.
 */
package com.weltetia.app.mall.miaosha.view.widget;

class ClearHeaderRunnable implements Runnable {
  final MiaoShaPullToRefreshListView listView;
  ClearHeaderRunnable(MiaoShaPullToRefreshListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.ll_countdown.removeAllViews();
    listView.mHeadFloorsContainer.removeAllViews();
  }
}
