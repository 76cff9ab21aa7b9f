package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The Plus dialog's right button: closes the dialog and opens the floor guide's plus page (plusUrl).
 */
final class PlusRightClickListener implements View.OnClickListener {
    final BabelCouponImage couponImage;
    final Dialog dialog;

    PlusRightClickListener(BabelCouponImage couponImage, Dialog dialog) {
        this.couponImage = couponImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(couponImage.getContext(), couponImage.floorEntity.p_couponGuideEntity.getPlusJumpEntity(), 6);
    }
}
