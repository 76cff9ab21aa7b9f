package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The use button of a taken coupon opens the coupon's use page (jumpGd).
 */
final class UseViewClickListener implements View.OnClickListener {
    final BabelCouponImage couponImage;

    UseViewClickListener(BabelCouponImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(couponImage.getContext(), couponImage.coupon.jumpGd, 6);
    }
}
