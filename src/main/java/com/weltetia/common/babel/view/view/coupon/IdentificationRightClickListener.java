package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The Identification dialog's right button: closes the dialog and opens the floor guide's identification page (loginUrl).
 */
final class IdentificationRightClickListener implements View.OnClickListener {
    final BabelCouponImage couponImage;
    final Dialog dialog;

    IdentificationRightClickListener(BabelCouponImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(couponImage.getContext(), couponImage.floorEntity.p_couponGuideEntity.getLoginJumpEntity(), 6);
    }
}
