/*
 * Decline button of the coupon dialog: records the MoreOptionFont_Coupon_No event, then dismisses
 * the activity's downloadDialog through the handler's activity reference.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class CouponCancelListener implements View.OnClickListener {
    final FontSettingHandler fontHandler;

    CouponCancelListener(FontSettingHandler fontHandler) {
        this.fontHandler = fontHandler;
    }

    @Override
    public void onClick(View v) {
        fontHandler.activity.onClickEvent("MoreOptionFont_Coupon_No");
        fontHandler.activity.downloadDialog.dismiss();
    }
}
