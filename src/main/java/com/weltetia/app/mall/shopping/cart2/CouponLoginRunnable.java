/*
 * Deferred login action for applicable shopType 1 coupons in view type 0 rows. It calls
 * checkPassAndCaptcha with the captured coupon and row position through the presenter's fields.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.common.entity.cart.CartCouponEntry;

final class CouponLoginRunnable implements Runnable {
    final CartCouponPresenter presenter;
    final CartCouponEntry entry;
    final int position;

    CouponLoginRunnable(CartCouponPresenter presenter, CartCouponEntry entry, int position) {
        this.presenter = presenter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void run() {
        presenter.couponModel.checkPassAndCaptcha(presenter.couponView.getBaseActivity(), entry, position);
    }
}
