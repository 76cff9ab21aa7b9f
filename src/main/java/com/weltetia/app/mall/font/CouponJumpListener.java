/*
 * Accept button of the coupon dialog that FontSettingHandler shows after the first successful font
 * install: opens the activity's fontInfo url through CommonBridge, records
 * MoreOptionFont_Coupon_Yes and dismisses downloadDialog.
 */
package com.weltetia.app.mall.font;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

class CouponJumpListener implements View.OnClickListener {
    final FontSettingHandler fontHandler;

    CouponJumpListener(FontSettingHandler fontHandler) {
        this.fontHandler = fontHandler;
    }

    @Override
    public void onClick(View v) {
        CommonBridge.goToMWithUrl(fontHandler.activity, fontHandler.activity.fontInfo.url);
        fontHandler.activity.onClickEvent("MoreOptionFont_Coupon_Yes");
        fontHandler.activity.downloadDialog.dismiss();
    }
}
