/*
 * On tap, calls showTipDialog on the owning coupon activity to show the usage-tip dialog.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 优惠券页的“使用说明”：显示说明对话框
 */
final class UseTipListener implements View.OnClickListener {
    final PhoneChargeCouponActivity activity;

    UseTipListener(PhoneChargeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTipDialog();
    }
}
