package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * A tap on a bean coupon (cpType 1) opens its exchange dialog for a signed-in user; otherwise the user signs in first.
 */
final class CombineTypeOneClickListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;

    CombineTypeOneClickListener(BabelCouponCombineImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            couponImage.createCouponDialog().show();
        } else {
            couponImage.toLogin(couponImage.getContext());
        }
    }
}
