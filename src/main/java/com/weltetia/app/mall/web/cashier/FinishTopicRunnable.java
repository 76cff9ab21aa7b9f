/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the good-stuff
 * topic page opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishTopicRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishTopicRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
