/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the sku page opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishSkuDetailRunnable implements Runnable {
    final NativeRouteHandler owner;

    FinishSkuDetailRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
