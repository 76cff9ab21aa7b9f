/*
 * Countdown callback for CashierCountDownDialog: when the timer runs out it dismisses that dialog
 * and reloads the cashier page.
 */
package com.weltetia.app.mall.pay;

import android.widget.TextView;

import com.weltetia.app.mall.pay.utils.CashierCountDownDialog;
import com.weltetia.common.ui.JDDialog;

/**
 * 倒计时到了：关框，重新加载收银台页
 */
final class CountDownDialogListener implements JDDialog.JDDialogCountDownCallback {

    final CashierDeskActivity activity;
    final CashierCountDownDialog dialog;

    CountDownDialogListener(CashierDeskActivity activity, CashierCountDownDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCountDownFinish(TextView firstView, TextView secondView) {
        dialog.dismiss();
        // reload fetches the web view's current url again, dropping the page's present state.
        activity.jdWebView.reload();
    }
}
