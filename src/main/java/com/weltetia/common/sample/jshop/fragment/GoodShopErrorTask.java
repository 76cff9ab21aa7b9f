/*
 * Runnable posted on HTTP error that shows the shop fragment's empty state.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * Error 后切到主线程显示空状态。
 */
final class GoodShopErrorTask implements Runnable {
  final GoodShopHttpListener outer;

  GoodShopErrorTask(GoodShopHttpListener outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    JShopGoodShopFragment.showEmptyState(outer.fragment);
  }
}
