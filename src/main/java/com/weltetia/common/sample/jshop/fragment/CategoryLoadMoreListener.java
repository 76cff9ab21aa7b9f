/*
 * Pull-up handling for the category list. Instead of loading another page, it reports the slide
 * and, after 500 ms, posts CategoryDelayedStopTask to move to the next tab.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.XListView;

/**
 * XListView 上拉加载回调。
 * 停止加载 → 500ms 延时 → 自动切换到下一个 Tab。
 */
final class CategoryLoadMoreListener implements XListView.XListViewListener {
  final JShopGoodShopCategoryFragment fragment;

  CategoryLoadMoreListener(JShopGoodShopCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {}

  @Override
  public final void onLoadMore() {
    fragment.activity.reportSlideToNext();
    // When footerEnd is set, load-more stops at once. The delayed task stops it again in either
    // case.
    if (fragment.footerEnd) {
      fragment.shopList.stopLoadMore();
    }
    fragment.post(new CategoryDelayedStopTask(this), 500);
  }
}
