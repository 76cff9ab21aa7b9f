package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The use button of a taken coupon card opens the coupon's use page (jumpGd).
 */
final class CouponUseClickListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;

    CouponUseClickListener(BabelCouponAutoView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(couponView.getContext(), couponView.couponEntity.jumpGd, 6);
    }
}
