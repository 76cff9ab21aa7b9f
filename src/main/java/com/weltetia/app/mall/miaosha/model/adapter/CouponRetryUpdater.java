/*
 * Posted after an already-claimed result: it sets canUserNowGet to "N" and shows the received
 * state, the same steps as CouponSuccessUpdater.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

final class CouponRetryUpdater implements Runnable {
    final CouponRequestListener listener;

    CouponRetryUpdater(CouponRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.entity.canUserNowGet = "N";
        listener.adapter.showReceived(listener.holder);
    }
}
