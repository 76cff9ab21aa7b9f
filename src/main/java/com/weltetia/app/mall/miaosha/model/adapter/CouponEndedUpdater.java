/*
 * Posted by the request listener after a sold-out result: it sets canUserGet to "N", then shows
 * the row as complete.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

final class CouponEndedUpdater implements Runnable {
    final CouponRequestListener listener;

    CouponEndedUpdater(CouponRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.entity.canUserGet = "N";
        listener.adapter.showComplete(listener.holder);
    }
}
