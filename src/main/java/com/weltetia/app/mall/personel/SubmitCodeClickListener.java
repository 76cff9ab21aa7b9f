package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * Submits the typed captcha code with the coupon's bind parameters.
 */
final class SubmitCodeClickListener implements View.OnClickListener {
    final MyCouponFetchCouponVCodeActivity activity;

    SubmitCodeClickListener(MyCouponFetchCouponVCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyCouponFetchCouponVCodeActivity.requestBindCoupon(activity);
    }
}
