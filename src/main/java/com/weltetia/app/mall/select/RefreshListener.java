/*
 * Reloads GoodActivity when its list is pulled to refresh. It also schedules RefreshCompleteTask
 * for ten seconds later, which closes the refresh indicator then whether or not loading has
 * finished.
 */
package com.weltetia.app.mall.select;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final GoodActivity activity;

  RefreshListener(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
    GoodActivity.reload(this.activity);
    this.activity.getHandler().postDelayed(new RefreshCompleteTask(this), 10000L);
  }
}
