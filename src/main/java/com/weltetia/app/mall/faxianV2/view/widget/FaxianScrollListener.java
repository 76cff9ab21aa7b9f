/*
 * Asks the owning list view, on every scroll step in either direction, whether its back-to-top
 * button should show.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

final class FaxianScrollListener extends RecyclerView.OnScrollListener
{
  final FaxianPullToRefreshRecyclerView refreshView;

  FaxianScrollListener(FaxianPullToRefreshRecyclerView pullToRefreshRecyclerView)
  {
    this.refreshView = pullToRefreshRecyclerView;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    // The scroll deltas are not used; the check relies only on the RecyclerView passed in.
    this.refreshView.checkWhetherTheTopBtnShow(recyclerView);
  }
}
