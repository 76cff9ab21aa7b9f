/*
 * FollowPageLoader.showError posts this on the first page. It replaces the shop list with the
 * no-data view and network-error state, but only when a no-data view exists and the loader holds
 * no products.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class EmptyViewRunnable implements Runnable {
    final FollowPageLoader loader;
    EmptyViewRunnable(FollowPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.fragment.mNoDataView != null && (loader.getAllProductList() == null || loader.getAllProductList().size() <= 0)) {
            loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
            loader.fragment.shopListView.setVisibility(View.GONE);
            loader.fragment.showNetError();
            loader.fragment.operationLayout.setVisibility(View.VISIBLE);
        }
    }
}
