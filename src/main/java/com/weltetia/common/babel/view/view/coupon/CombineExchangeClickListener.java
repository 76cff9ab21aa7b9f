/*
 * Runs the confirm step of the exchange dialog. It dismisses the dialog first, then asks the
 * coupon image to claim the coupon, and finally reports a confirm click.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The bean exchange button, with beans enough: closes the dialog and claims the coupon.
 */
final class CombineExchangeClickListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;
    final Dialog dialog;

    CombineExchangeClickListener(BabelCouponCombineImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes away before the claim starts, so the claim's answer is not shown under
        // an open dialog.
        dialog.dismiss();
        couponImage.requestCoupon();
        // The report reads floorEntity and coupon from the coupon image, so both must be set
        // before any click.
        JDMtaUtils.onClick(couponImage.getContext(), "Babel_CouponConfirm", couponImage.floorEntity.p_activityId, couponImage.coupon.srv, couponImage.floorEntity.p_pageId);
    }
}
