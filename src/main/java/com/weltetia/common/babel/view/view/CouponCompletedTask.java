/*
 * Runnable that, when run, calls setCompleted on the listener's coupon layout with that listener's
 * container and coupon.
 */
package com.weltetia.common.babel.view.view;

final class CouponCompletedTask implements Runnable {

    @Override
    public void run() {
        request.couponLayout.setCompleted(request.container, request.coupon);
    }

    CouponRequestListener request;

    CouponCompletedTask(CouponRequestListener request) {
        this.request = request;
    }
}
