/*
 * Runnable handed to LoginUser by CartCouponPresenter for shopType 2 coupons. It starts the
 * captcha and password check for the stored entry, position and couponPlan.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.common.entity.cart.CartCouponEntry;

class CouponApplyRunnable implements Runnable {

    final CartCouponPresenter presenter;
    final CartCouponEntry entry;
    final int position;

    CouponApplyRunnable(CartCouponPresenter presenter, CartCouponEntry entry, int position) {
        this.presenter = presenter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void run() {
        // Reads couponPlan when run, not when built, so a later change to the presenter's plan is
        // used.
        presenter.couponAction.checkCaptchaAndPassword(presenter.view.getBaseActivity(),
                entry, position, presenter.couponPlan);
    }

}
