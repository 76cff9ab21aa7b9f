/*
 * Click handler that forwards taps on the tab bar to tabArrow, so both views trigger the arrow's
 * click listener.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * 点击转发给箭头处理。
 */
final class GoodShopTabBarClickListener implements View.OnClickListener {
  final JShopGoodShopFragment fragment;

  GoodShopTabBarClickListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.tabArrow.performClick();
  }
}
