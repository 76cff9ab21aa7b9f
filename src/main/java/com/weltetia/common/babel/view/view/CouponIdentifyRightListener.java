package com.weltetia.common.babel.view.view;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The shop card's identification dialog's right button: closes the dialog and opens the coupon guide's identification page.
 */
final class CouponIdentifyRightListener implements View.OnClickListener {
    final BabelShopOneCouponView shopView;
    final Dialog dialog;

    CouponIdentifyRightListener(BabelShopOneCouponView shopView, Dialog dialog) {
        this.shopView = shopView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        JumpUtil.execJump(shopView.getContext(), shopView.shopEntity.p_tplConfig.p_couponGuideEntity.getLoginJumpEntity(), 6);
    }
}
