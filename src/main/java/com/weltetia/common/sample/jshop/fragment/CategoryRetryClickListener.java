/*
 * Retry click handler that calls loadShops with the fragment's categoryId. The id is read at click
 * time, so a category changed since setup is used.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * 点击后重新加载当前分类的数据。
 */
final class CategoryRetryClickListener implements View.OnClickListener {
  final JShopGoodShopCategoryFragment fragment;

  CategoryRetryClickListener(JShopGoodShopCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    JShopGoodShopCategoryFragment.loadShops(fragment, fragment.categoryId);
  }
}
