/*
 * Click handler that closes the given dialog and only then asks the cashier activity to query the
 * Octopus payment result.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 章鱼卡“已在其他设备支付”：关框后查章鱼卡支付结果
 */
final class OctopusOtherPayListener implements View.OnClickListener {

    final CashierDeskActivity activity;
    final JDDialog dialog;

    OctopusOtherPayListener(CashierDeskActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.queryOctopusPayResult();
    }
}
