/*
 * Posted after a successful claim: it sets canUserNowGet to "N" so the entity no longer offers a
 * claim, then shows the row as received.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

final class CouponSuccessUpdater implements Runnable {
    final CouponRequestListener listener;

    CouponSuccessUpdater(CouponRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.entity.canUserNowGet = "N";
        listener.adapter.showReceived(listener.holder);
    }
}
