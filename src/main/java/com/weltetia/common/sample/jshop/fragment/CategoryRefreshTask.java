/*
 * Runnable that reloads shops for the fragment's current categoryId, making the same call as
 * CategoryRetryClickListener.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * 重新加载当前分类的数据。
 */
final class CategoryRefreshTask implements Runnable {
  final JShopGoodShopCategoryFragment fragment;

  CategoryRefreshTask(JShopGoodShopCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    JShopGoodShopCategoryFragment.loadShops(fragment, fragment.categoryId);
  }
}
