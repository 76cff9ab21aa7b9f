/*
 * Runnable that calls PromotionAdapter.showErrorView for its adapter, so the switch to the error
 * view can be posted.
 */
package com.weltetia.common.sample.jshop.fragment;

final class ReloadOuterTask implements Runnable {

    final PromotionAdapter adapter;

    ReloadOuterTask(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        PromotionAdapter.showErrorView(this.adapter);
    }
}
