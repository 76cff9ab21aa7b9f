package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The combined floor's guide dialog's right button: closes the dialog and claims the coupon.
 */
final class CombineGuideRightClickListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;
    final Dialog dialog;

    CombineGuideRightClickListener(BabelCouponCombineImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        couponImage.requestCoupon();
    }
}
