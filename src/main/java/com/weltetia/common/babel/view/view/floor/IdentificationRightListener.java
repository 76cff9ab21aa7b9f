package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The shop coupon card's identification dialog's right button: closes the dialog and opens the coupon guide's identification page.
 */
final class IdentificationRightListener implements View.OnClickListener {
    final BabelShopCouponView shopView;
    final Dialog dialog;

    IdentificationRightListener(BabelShopCouponView shopView, Dialog dialog) {
        this.shopView = shopView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(shopView.getContext(), shopView.shopEntity.p_tplConfig.p_couponGuideEntity.getLoginJumpEntity(), 6);
    }
}
