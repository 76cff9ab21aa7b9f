package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * A tap on a combined floor coupon claims it for a signed-in user; otherwise the user signs in first.
 */
final class CombineDefaultClickListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;

    CombineDefaultClickListener(BabelCouponCombineImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            couponImage.requestCoupon();
        } else {
            couponImage.toLogin(couponImage.getContext());
        }
    }
}
