/*
 * Click listener for the pending-payment dialog that dismisses it and then opens the order detail
 * through openOrderDetail.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 支付结果待确认弹窗左键：去看订单
 */
final class PayPendingLeftListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    PayPendingLeftListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openOrderDetail();
    }
}
