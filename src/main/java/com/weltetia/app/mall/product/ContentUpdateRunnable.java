package com.weltetia.app.mall.product;

/**
 * Posted when the product's detail has loaded: the activity takes the entity's parts, the cart
 * button follows the product's cart flag, and every block refreshes.
 */
final class ContentUpdateRunnable implements Runnable {
    final ProductDetailActivity activity;

    ContentUpdateRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.destroyed) {
            return;
        }
        ProductDetailActivity.bindEntityData(activity);
        ProductDetailActivity.updateCartFlag(activity);
        ProductDetailActivity.onDetailLoaded(activity, true);
    }
}
