/*
 * Shows the filled cart after a load. It completes both pull-to-refresh views, then shows the
 * list, price bar and edit text while hiding the empty layout. It also applies the captured edit
 * flag to the adapter and, when asked, refreshes the bottom bar inline.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * 购物车有商品：显示列表与结算栏，隐藏空购物车页面，结束下拉刷新；refreshTotal 时刷新结算栏。
 */
final class ListEndRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final boolean editStatus;
    final boolean refreshTotal;
    final CartResponse response;
    final int emptyState;
    final CartRecycleAdapter adapter;

    ListEndRunnable(JDShoppingCartFragment fragment, boolean editStatus, boolean refreshTotal, CartResponse response, int emptyState, CartRecycleAdapter adapter) {
        this.fragment = fragment;
        this.editStatus = editStatus;
        this.refreshTotal = refreshTotal;
        this.response = response;
        this.emptyState = emptyState;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        fragment.pullRefreshListView.onRefreshComplete();
        fragment.emptyMainLayout.onRefreshComplete();
        fragment.pullRefreshListView.setVisibility(View.VISIBLE);
        fragment.emptyMainLayout.setVisibility(View.GONE);
        fragment.countPriceLayout.setVisibility(View.VISIBLE);
        fragment.shoppingCartText.setVisibility(View.VISIBLE);
        // The adapter takes the mode captured when this runnable was built, even if the
        // presenter's flag has changed since then.
        adapter.editMode = editStatus;
        if (refreshTotal) {
            // BottomBarRunnable runs on the current thread right after the visibility changes, so
            // the totals go onto a price bar that is already visible.
            new BottomBarRunnable(fragment).run();
        }
    }
}
