/*
 * Takes a claim answer, stores which outcome it was, and posts itself to the card view. run then
 * applies it on the view's thread: status 1 with the received look, or status 2 with the sold-out
 * look.
 */
package com.weltetia.common.babel.view.view.coupon;

import com.weltetia.common.babel.presenter.contract.CouponCallback;

/**
 * Shows a coupon card's claim answer on the card: received or sold out, on the view's thread.
 */
final class CouponPresenterCallback implements CouponCallback, Runnable {
    final BabelCouponAutoView couponView;
    /**
     * This is written before each post and read in run. If two answers arrive before the first
     * run, both runs show the later outcome.
     */
    private boolean received;

    CouponPresenterCallback(BabelCouponAutoView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onCouponReceived() {
        received = true;
        couponView.post(this);
    }

    @Override
    public void onCouponCompleted() {
        received = false;
        couponView.post(this);
    }

    @Override
    public void run() {
        if (received) {
            couponView.couponEntity.status = 1;
            couponView.showReceived();
        } else {
            couponView.couponEntity.status = 2;
            couponView.showCompleted();
        }
    }
}
