package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The shop coupon card's plus dialog's right button: closes the dialog and opens the coupon guide's plus page.
 */
final class PlusRightListener implements View.OnClickListener {
    final BabelShopCouponView shopView;
    final Dialog dialog;

    PlusRightListener(BabelShopCouponView shopView, Dialog dialog) {
        this.shopView = shopView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(shopView.getContext(), shopView.shopEntity.p_tplConfig.p_couponGuideEntity.getPlusJumpEntity(), 6);
    }
}
