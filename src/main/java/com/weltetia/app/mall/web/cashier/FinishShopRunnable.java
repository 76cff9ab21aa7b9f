/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the shop page
 * opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishShopRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishShopRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
