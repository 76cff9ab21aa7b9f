/*
 * onScrollStateChanged only records the state, and onScrolled compares the first visible position
 * with the one saved on the previous call, so direction is inferred from position change rather
 * than from dy.
 */
package com.weltetia.app.mall.shopping.activity;

import android.support.v7.widget.RecyclerView;

/**
 * Show or hide the search space. The behavior depends on the first visible
 * item and the scrolling state.
 * 
 */
class CombineOrderScrollListener extends RecyclerView.OnScrollListener {

  final CombineOrderFragement fragment;

  int lastPosition = 0;
  int state = 0;

  CombineOrderScrollListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onScrollStateChanged(RecyclerView view, int scrollState) {
    this.state = scrollState;
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    int firstVisibleItem = fragment.getFirstVisiblePosition();
    if (firstVisibleItem == 0) {
      fragment.showSearchSpace();
    }

    if (firstVisibleItem > 0) {
      // Example: first position moves from 2 to 3 while a fling settles, so the space hides; the
      // same move during a drag changes nothing.
      if (firstVisibleItem > lastPosition && this.state == RecyclerView.SCROLL_STATE_SETTLING) {
        fragment.hideSearchSpace();
      }

      if (firstVisibleItem < lastPosition && this.state == RecyclerView.SCROLL_STATE_SETTLING) {
        fragment.showSearchSpace();
      }

    }

    // Saved even when nothing was toggled, so the next comparison starts from this position.
    this.lastPosition = firstVisibleItem;
  }

}
