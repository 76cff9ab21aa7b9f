/*
 * When run, it starts a smooth scroll of the product list back to position 0.
 */
package com.weltetia.app.mall.utils.ui.view;

/**
 * 商品列表展开、新高度排好后，列表回到第一个商品
 */
class ExpandScrollRunnable implements Runnable {
    final HomeProductView productView;

    ExpandScrollRunnable(HomeProductView productView) {
        this.productView = productView;
    }

    @Override
    public void run() {
        productView.smoothScrollToPosition(0);
    }
}
