/*
 * Finishes the owning NativeRouteHandler's activity; posted with a delay after the live-room page
 * opens.
 */
package com.weltetia.app.mall.web.cashier;

class FinishLiveRoomRunnable implements Runnable {
    final NativeRouteHandler owner;

		FinishLiveRoomRunnable(NativeRouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActivity.finish();
    }
}
