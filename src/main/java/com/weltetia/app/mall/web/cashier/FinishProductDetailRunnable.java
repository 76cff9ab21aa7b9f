/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the good-stuff
 * product page opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishProductDetailRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishProductDetailRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
