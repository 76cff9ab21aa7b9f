/*
 * Runnable posted with a delay by CategoryLoadMoreListener. It ends the list's load-more state,
 * then asks the activity to slide to the next tab.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * 停止加载并自动切换到下一个 Tab。
 */
final class CategoryDelayedStopTask implements Runnable {
  final CategoryLoadMoreListener listener;

  CategoryDelayedStopTask(CategoryLoadMoreListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.fragment.shopList.stopLoadMore();
    listener.fragment.activity.slideToNextTab();
  }
}
