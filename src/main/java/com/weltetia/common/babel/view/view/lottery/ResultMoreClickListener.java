/*
 * Handles "see more" in the coupon prize dialog by closing the result dialog first and then
 * opening the coupon list with source "babel".
 */
package com.weltetia.common.babel.view.view.lottery;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.personel.myCouponMvp.view.activity.MyCouponActivity;

/**
 * 中了券（满减券、红包）的弹窗里“查看更多”：关掉弹窗，打开我的优惠券
 */
class ResultMoreClickListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;

    ResultMoreClickListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        wheelView.resultDialog.dismiss();
        // Opening the list needs an Activity. With any other context, the dialog only closes.
        if (wheelView.context instanceof Activity) {
            MyCouponActivity.start((Activity) wheelView.context, "babel");
        }
    }
}
