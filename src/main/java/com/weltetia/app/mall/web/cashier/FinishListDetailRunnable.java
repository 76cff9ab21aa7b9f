/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the inventory-id
 * page opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishListDetailRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishListDetailRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
