/*
 * Retry click handler that reloads shops for the fragment's currentCategory, passing -1 as the
 * last argument on every click.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * 重试按钮点击 — 重新加载分类列表。
 */
final class GoodShopRetryClickListener implements View.OnClickListener {
  final JShopGoodShopFragment fragment;

  GoodShopRetryClickListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    JShopGoodShopFragment.loadCategoryShops(
        fragment,
        fragment.currentCategory,
        -1);
  }
}
