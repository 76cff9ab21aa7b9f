/*
 * Runnable that clicks the tab at mPos. A negative mPos clicks nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * 点击 mPos 位置的 Tab。
 */
final class GoodShopTabSelectTask implements Runnable {
  final JShopGoodShopFragment fragment;

  GoodShopTabSelectTask(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (fragment.mPos >= 0) {
      // getTabAt's result is used without a null check, so mPos must be below the tab count.
      fragment.tabLayout.getTabAt(fragment.mPos).performClick();
    }
  }
}
