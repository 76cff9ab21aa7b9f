package com.weltetia.app.mall.product;

/**
 * Posted after the user picked another delivery address: price and stock depend on it, so they
 * are asked for again.
 */
final class AddressChangedRunnable implements Runnable {
    final ProductDetailActivity activity;

    AddressChangedRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestSkuPrice();
    }
}
