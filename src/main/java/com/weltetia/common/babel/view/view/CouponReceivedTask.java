/*
 * Runnable that, when run, calls setRecived on the listener's coupon layout with that listener's
 * container and coupon.
 */
package com.weltetia.common.babel.view.view;

final class CouponReceivedTask implements Runnable {
    CouponRequestListener request;

    CouponReceivedTask(CouponRequestListener request) {
        this.request = request;
    }


    @Override
    public void run() {
        request.couponLayout.setRecived(request.container, request.coupon);
    }
}
