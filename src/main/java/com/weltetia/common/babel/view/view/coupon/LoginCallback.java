package com.weltetia.common.babel.view.view.coupon;

import com.weltetia.common.babel.presenter.contract.CouponCallback;

/**
 * Shows a coupon picture's claim answer on the picture: the received or the sold-out badge, on the view's thread.
 */
class LoginCallback implements CouponCallback, Runnable {
    final BabelCouponImage couponImage;
    private boolean received;

    LoginCallback(BabelCouponImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onCouponReceived() {
        received = true;
        couponImage.post(this);
    }

    @Override
    public void onCouponCompleted() {
        received = false;
        couponImage.post(this);
    }

    @Override
    public void run() {
        if (received) {
            couponImage.coupon.status = 1;
            couponImage.showReceivedStatus();
        } else {
            couponImage.coupon.status = 2;
            couponImage.showCompletedStatus();
        }
    }
}
