/*
 * Runnable that calls PromotionAdapter.showEmptyView for its adapter, so the switch to the empty
 * view can be posted rather than made inline.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RefreshOuterTask implements Runnable {

    final PromotionAdapter adapter;

    RefreshOuterTask(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        PromotionAdapter.showEmptyView(this.adapter);
    }
}
