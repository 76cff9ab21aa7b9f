/*
 * When run, it starts a smooth scroll of the product list back to position 0.
 */
package com.weltetia.app.mall.utils.ui.view;

/**
 * 商品列表折叠前，列表先滚回第一个商品
 */
class CollapseSelectionRunnable implements Runnable {
    final HomeProductView productView;

    CollapseSelectionRunnable(HomeProductView productView) {
        this.productView = productView;
    }

    @Override
    public void run() {
        productView.smoothScrollToPosition(0);
    }
}
