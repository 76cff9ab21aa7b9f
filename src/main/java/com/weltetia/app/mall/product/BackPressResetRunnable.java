package com.weltetia.app.mall.product;

/**
 * Posted 500 ms after a back press: lifts the guard that swallows further back presses.
 */
final class BackPressResetRunnable implements Runnable {
    final ProductDetailActivity activity;

    BackPressResetRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductDetailActivity.resetBackPressed(activity, false);
    }
}
