/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the activity-id
 * page opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishBabelActivityRunnable implements Runnable {
    final NativeRouteHandler owner;

    FinishBabelActivityRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
