/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the author page
 * opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishAuthorRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishAuthorRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
