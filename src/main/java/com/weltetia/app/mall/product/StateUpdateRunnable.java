package com.weltetia.app.mall.product;

/**
 * Posted when new data reached the entity: refreshes the float layer, info, bottom bar, left
 * panel, promotions and comments from it.
 */
final class StateUpdateRunnable implements Runnable {
    final ProductDetailActivity activity;
    final boolean flag;

    StateUpdateRunnable(ProductDetailActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ProductDetailActivity.onDetailLoaded(activity, flag);
    }
}
