package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.presenter.action.CouponReceiver;

/**
 * A tap on a coupon picture claims it for a signed-in user; otherwise the user signs in first.
 */
final class CouponClickListener implements View.OnClickListener {
    final BabelCouponImage couponImage;

    CouponClickListener(BabelCouponImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            CouponReceiver receiver = new CouponReceiver(couponImage.floorEntity, couponImage.coupon);
            receiver.setCallback(couponImage.presenterCallback);
            receiver.request(couponImage.getContext(), couponImage.eventId);
        } else {
            couponImage.toLogin(couponImage.getContext());
        }
    }
}
