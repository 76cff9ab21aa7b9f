package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The Plus card dialog's right button: closes the dialog and opens the floor guide's plus page (plusUrl).
 */
final class PlusRightListener implements View.OnClickListener {
    final BabelCouponAutoView couponView;
    final Dialog dialog;

    PlusRightListener(BabelCouponAutoView couponView, Dialog dialog) {
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(couponView.getContext(), couponView.couponFloorEntity.p_couponGuideEntity.getPlusJumpEntity(), 6);
    }
}
