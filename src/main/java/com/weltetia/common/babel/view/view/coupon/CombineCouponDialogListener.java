package com.weltetia.common.babel.view.view.coupon;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The bean exchange dialog's close button (the dialog closes itself): reports the cancel.
 */
final class CombineCouponDialogListener implements View.OnClickListener {
    final BabelCouponCombineImage couponImage;

    CombineCouponDialogListener(BabelCouponCombineImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(couponImage.getContext(), "Babel_CouponCancel", couponImage.floorEntity.p_activityId, couponImage.coupon.srv, couponImage.floorEntity.p_pageId);
    }
}
