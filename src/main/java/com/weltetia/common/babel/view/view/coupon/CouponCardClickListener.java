package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.presenter.action.CouponReceiver;

/**
 * A tap on a coupon card claims it for a signed-in user; otherwise the user signs in first.
 */
final class CouponCardClickListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;

    CouponCardClickListener(BabelCouponAutoView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            CouponReceiver receiver = new CouponReceiver(couponView.couponFloorEntity, couponView.couponEntity);
            receiver.setCallback(couponView.couponCallback);
            receiver.request(couponView.getContext(), couponView.eventId);
        } else {
            couponView.toLogin(couponView.getContext());
        }
    }
}
