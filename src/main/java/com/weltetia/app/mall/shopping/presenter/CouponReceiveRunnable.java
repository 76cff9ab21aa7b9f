/*
 * Runnable handed to LoginUser by CartCouponPresenter for receivable shopType 1 coupons. It makes
 * the same captcha and password check call as CouponApplyRunnable.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.common.entity.cart.CartCouponEntry;

class CouponReceiveRunnable implements Runnable {

    final CartCouponPresenter presenter;
    final CartCouponEntry entry;
    final int position;

    CouponReceiveRunnable(CartCouponPresenter presenter, CartCouponEntry entry, int position) {
        this.presenter = presenter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void run() {
        // Reads the presenter's view and couponPlan at run time.
        presenter.couponAction.checkCaptchaAndPassword(presenter.view.getBaseActivity(),
                entry, position, presenter.couponPlan);
    }

}
