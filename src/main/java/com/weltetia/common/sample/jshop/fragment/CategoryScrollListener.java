/*
 * Scroll listener for the category list that forwards idle and scroll events to the hosting
 * activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.AbsListView;

/**
 * ListView 滚动监听。
 * 停止滚动且偏移不大于 0 时通知宿主；
 * 滚动时把当前与上次的首个可见项交给宿主。
 */
final class CategoryScrollListener implements AbsListView.OnScrollListener {
  final JShopGoodShopCategoryFragment fragment;

  CategoryScrollListener(JShopGoodShopCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // onListScrollIdle fires only when scrolling has stopped and getScrollOffset reports zero or
    // less. Idle states with a positive offset are ignored.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
        && JShopGoodShopCategoryFragment.getScrollOffset(fragment) <= 0) {
      fragment.activity.onListScrollIdle();
    }
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // The previous first-visible index is passed before pageIndex is overwritten. For example,
    // scrolling from row 3 to row 5 calls animatePromotionOnScroll(5, 3), then pageIndex becomes
    // 5.
    fragment.activity.animatePromotionOnScroll(firstVisibleItem, fragment.pageIndex);
    fragment.pageIndex = firstVisibleItem;
  }
}
