/*
 * Deferred action that handleItemClick gives to LoginUser.executeLoginRunnable for applicable
 * shopType 2 coupons. It calls checkPassAndCaptcha with the captured coupon and row position,
 * using the presenter's package-private view and interactor.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.common.entity.cart.CartCouponEntry;

final class CouponClaimRunnable implements Runnable {
    final CartCouponPresenter presenter;
    final CartCouponEntry entry;
    final int position;

    CouponClaimRunnable(CartCouponPresenter presenter, CartCouponEntry entry, int position) {
        this.presenter = presenter;
        this.entry = entry;
        this.position = position;
    }


    @Override
    public void run() {
        presenter.couponModel.checkPassAndCaptcha(presenter.couponView.getBaseActivity(), entry, position);
    }
}
