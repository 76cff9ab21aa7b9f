/*
 * Runnable that shows the category fragment's load error. The HTTP listener posts it so that the
 * UI change goes through the fragment's post.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * Error 后切到主线程显示错误。
 */
final class CategoryErrorTask implements Runnable {
  final CategoryHttpListener outer;

  CategoryErrorTask(CategoryHttpListener outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    JShopGoodShopCategoryFragment.showLoadError(outer.fragment);
  }
}
