/*
 * Click listener that dismisses the pending-payment dialog and asks for the payment result again
 * through queryPayResult, the same call PayPollTask makes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 支付结果待确认弹窗右键：再查一次支付结果
 */
final class PayPendingRightListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    PayPendingRightListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.queryPayResult();
    }
}
