package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.presenter.contract.CouponCallback;

/**
 * Shows the shop coupon card's claim on its button, on the view's thread: taken (status 1) or sold out (status 2).
 */
final class CouponViewListener implements CouponCallback, Runnable {
    final BabelShopCouponView shopView;
    private boolean received;

    CouponViewListener(BabelShopCouponView shopView) {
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
        shopView.couponEntity.status = received ? 1 : 2;
        shopView.updateCouponState(shopView.couponEntity.status);
    }
}
