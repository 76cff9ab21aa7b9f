package com.weltetia.common.babel.view.view;

import com.weltetia.common.babel.presenter.contract.CouponCallback;

/**
 * Shows a shop card's coupon claim on its button, on the view's thread: taken (status 1, use it) or sold out
 * (status 2).
 */
final class CouponLoginCallback implements CouponCallback, Runnable {
    final BabelShopOneCouponView shopView;
    private boolean received;

    CouponLoginCallback(BabelShopOneCouponView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onCouponReceived() {
        received = true;
        shopView.post(this);
    }

    @Override
    public void onCouponCompleted() {
        received = false;
        shopView.post(this);
    }

    @Override
    public void run() {
        shopView.shopEntity.couponInfo.status = received ? 1 : 2;
        shopView.couponView.dealCouponState(shopView.shopEntity.p_tplConfig.couponStyle, shopView.shopEntity.couponInfo.status);
    }
}
