/*
 * Smooth-scrolls the given HomeProductView back to position 0 when run, so the scroll can be
 * posted to a queue.
 */
package com.weltetia.app.mall.utils.ui.view;

/**
 * 商品列表复位时，列表滚回第一个商品
 */
class ResetScrollRunnable implements Runnable {
    final HomeProductView productView;

    ResetScrollRunnable(HomeProductView productView) {
        this.productView = productView;
    }

    @Override
    public void run() {
        productView.smoothScrollToPosition(0);
    }
}
