/*
 * FollowPageLoader.toList posts this for page 1 with the parsed shops. It shows the list and the
 * operation layout. When a no-data view exists and the first page is empty, it swaps the list for
 * that view.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import java.util.ArrayList;

final class ListUpdateRunnable2 implements Runnable {
    final FollowPageLoader loader;
    final ArrayList list;
    ListUpdateRunnable2(FollowPageLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public final void run() {
        loader.fragment.operationLayout.setVisibility(View.VISIBLE);
        loader.fragment.shopListView.setVisibility(View.VISIBLE);
        if (loader.fragment.mNoDataView != null) {
            if (list.size() <= 0 && loader.getPageNum() <= 1) {
                loader.fragment.shopListView.setVisibility(View.GONE);
                loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
                // The empty message depends on the sort: a non-default sort shows "no shop found",
                // otherwise the "no followed shops" state is shown.
                if (JShopMyFragment.isNonDefaultSort(loader.fragment)) {
                    loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
                    loader.fragment.showNoShopFound();
                } else {
                    loader.fragment.showNoFollowedShops();
                }
            } else {
                loader.fragment.mNoDataView.setVisibility(View.GONE);
            }
        }
    }
}
