/*
 * Applies a history list when the posted work runs. It inserts the header from
 * MiaoShaListFragment.createHistoryHeader at index 0 of the product list itself, then gives that
 * list to the pager adapter for the listener's gid.
 */
package com.weltetia.app.mall.miaosha;

import java.util.List;

final class HistoryListPostRunnable implements Runnable {
    final List products;
    final HistoryListListener listener;

    HistoryListPostRunnable(HistoryListListener historyListListener, List list) {
        this.listener = historyListListener;
        this.products = list;
    }

    @Override
    public void run() {
        this.products.add(0, MiaoShaListFragment.createHistoryHeader(this.listener.fragment));
        this.listener.fragment.pagerAdapter.setProducts(this.listener.gid, this.products);
    }
}
