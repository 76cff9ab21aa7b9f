/*
 * Scroll listener for a paging list view. It asks the owner for the next page when the end of the
 * list is near, and it forwards every scroll event to the owner's optional callback listener. The
 * owner's loading, last-page, destroyed and paging flags are read on each event. For example, with
 * 10 items visible and 50 in total, the next page is requested once the first visible index
 * reaches 30.
 */
package com.weltetia.common.utils;

import android.widget.AbsListView;

final class PagingScrollListener implements AbsListView.OnScrollListener
{
  final PagingListView owner;

  PagingScrollListener(PagingListView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // load the next page once fewer than two screens of items remain below
    if ((!this.owner.loadedLastPage) && (!this.owner.isLoading) && (!this.owner.isDestoryed) && (this.owner.isPaging) && (view.getAdapter() != null) && (this.owner.showItemList != null) && (this.owner.showItemList.size() > 0) && (totalItemCount - firstVisibleItem <= visibleItemCount * 2))
      this.owner.tryShowNextPage();
    // Forwarding happens after the paging check, whether or not a page was requested.
    if (this.owner.mCallbackScrollListener != null)
      this.owner.mCallbackScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (this.owner.mCallbackScrollListener != null)
      this.owner.mCallbackScrollListener.onScrollStateChanged(view, scrollState);
  }
}
