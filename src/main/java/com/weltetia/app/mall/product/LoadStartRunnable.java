package com.weltetia.app.mall.product;

/**
 * Posted as a product starts loading: the float layer closes and the sku counts as loading until
 * the reply or its failure arrives.
 */
final class LoadStartRunnable implements Runnable {
    final ProductDetailActivity activity;

    LoadStartRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.skuLoading = true;
        activity.floatLayer.setShowing(false);
    }
}
