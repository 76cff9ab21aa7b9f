/*
 * Handles the dialog's exchange button: it logs the press, sends the coupon request for the stored
 * point and coupon id, then dismisses the dialog.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshopmember.JshopMemberActivity;
import com.weltetia.common.sample.jshopmember.entity.CouponForPoint;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

/**
 * 去兑换点击event
 */
final class TakeCouponClickListener implements View.OnClickListener {
    final MyActivity activity;
    final CouponForPoint point;
    final String couponId;
    final JDDialog dialog;

    TakeCouponClickListener(MyActivity activity, CouponForPoint point, String couponId, JDDialog dialog) {
        this.activity = activity;
        this.point = point;
        this.couponId = couponId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.d("JshopMemberHeadView", "right btn");
        // The stored activity is cast to JshopMemberActivity, so this listener must be built with
        // that activity type or the click throws ClassCastException; the dialog closes only after
        // the request call returns.
        JshopMemberHeaderView.sendTakeCouponRequest((JshopMemberActivity) activity, point, couponId);
        dialog.dismiss();
    }
}
