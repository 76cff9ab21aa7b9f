package com.weltetia.common.babel.presenter.contract;

/**
 * What a coupon view does with the answer to its claim (presenter.action.CouponReceiver): the coupon was taken, or
 * none is left for the user.
 */
public interface CouponCallback {
    void onCouponReceived();

    void onCouponCompleted();
}
