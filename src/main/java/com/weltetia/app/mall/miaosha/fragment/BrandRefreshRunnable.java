/*
 * Runnable that ends the pull-to-refresh animation on the brand list of a BrandRefreshListener's
 * fragment.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandRefreshRunnable implements Runnable {
    final BrandRefreshListener holder;

    BrandRefreshRunnable(BrandRefreshListener refreshListener) {
        this.holder = refreshListener;
    }

    public void run() {
        this.holder.fragment.listView.onRefreshComplete();
    }
}
