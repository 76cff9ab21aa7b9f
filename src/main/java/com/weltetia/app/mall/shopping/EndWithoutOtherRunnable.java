/*
 * Ends a cart request that needs no list change. It completes the pull-to-refresh on both the list
 * and the empty layout, and hides the loading layout, leaving every other view as it is.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 请求结束、无需刷新列表：结束下拉刷新并隐藏加载进度。
 */
final class EndWithoutOtherRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    EndWithoutOtherRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullRefreshListView.onRefreshComplete();
        fragment.emptyMainLayout.onRefreshComplete();
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
