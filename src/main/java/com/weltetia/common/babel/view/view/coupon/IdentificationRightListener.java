package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The Identification card dialog's right button: closes the dialog and opens the floor guide's identification page (loginUrl).
 */
final class IdentificationRightListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;
    final Dialog dialog;

    IdentificationRightListener(BabelCouponAutoView couponView, Dialog dialog) {
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(couponView.getContext(), couponView.couponFloorEntity.p_couponGuideEntity.getLoginJumpEntity(), 6);
    }
}
