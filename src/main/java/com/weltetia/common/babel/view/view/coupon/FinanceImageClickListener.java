package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * A tap on a finance coupon asks a signed-in user to confirm in the floor's guide dialog; otherwise the user signs
 * in first.
 */
final class FinanceImageClickListener implements View.OnClickListener {
    final BabelCouponFinanceImage couponImage;

    FinanceImageClickListener(BabelCouponFinanceImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            couponImage.getGuideDiaolog().show();
        } else {
            couponImage.toLogin(couponImage.getContext());
        }
    }
}
