/*
 * Sends both footer actions, retry after a failure and load more, to the same call on the owning
 * list, so either one asks for the next page.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

final class FaxianFooterListener
  implements ChannelFooterView.FooterActionListener
{
  final FaxianPullToRefreshRecyclerView refreshView;

  FaxianFooterListener(FaxianPullToRefreshRecyclerView pullToRefreshRecyclerView)
  {
    this.refreshView = pullToRefreshRecyclerView;
  }

  @Override
  public final void onRetry()
  {
    this.refreshView.tryShowNextPage();
  }

  @Override
  public final void onLoadMore()
  {
    this.refreshView.tryShowNextPage();
  }
}
