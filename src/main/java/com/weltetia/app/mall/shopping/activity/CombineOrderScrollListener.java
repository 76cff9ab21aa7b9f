package com.weltetia.app.mall.shopping.activity;

import android.widget.AbsListView;

/**
 * Show or hide the search space. The behavior depends on the first visible
 * item and the scrolling state.
 * 
 */
class CombineOrderScrollListener implements AbsListView.OnScrollListener {

  final CombineOrderFragement fragment;

  int lastPosition = 0;
  int state = 0;

  CombineOrderScrollListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    this.state = scrollState;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // At the top the search space is always shown, whatever the scroll state.
    if (firstVisibleItem == 0) {
      fragment.showSearchSpace();
    }

    // Direction comes from comparing with lastPosition and only counts while flinging: 5 to 7
    // hides, 7 to 5 shows.
    if (firstVisibleItem > 0) {
      if (firstVisibleItem > lastPosition && this.state == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
        fragment.hideSearchSpace();
      }

      if (firstVisibleItem < lastPosition && this.state == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
        fragment.showSearchSpace();
      }

    }

    // Updated on every call so the next comparison uses the latest position.
    this.lastPosition = firstVisibleItem;
  }

}
