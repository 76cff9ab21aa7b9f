/*
 * Wraps a JDDialog timer built from a CashierCountDownParam. Set the listener before showDialog,
 * because the dialog is only created at show time and takes whatever listener is set at that
 * moment.
 */
package com.weltetia.app.mall.pay.utils;

import android.content.Context;

import com.weltetia.app.mall.pay.entity.CashierCountDownParam;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 收银台倒计时框：数到 0 时交给倒计时监听
 */
public class CashierCountDownDialog {

    private final Context context;
    private final CashierCountDownParam param;
    private JDDialog.JDDialogCountDownCallback countDownListener;
    private JDDialog dialog;

    public CashierCountDownDialog(Context context, CashierCountDownParam param) {
        this.context = context;
        this.param = param;
    }

    public void setCountDownListener(JDDialog.JDDialogCountDownCallback countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void showDialog() {
        // Each call creates a new dialog and replaces the field, so dismiss reaches only the most
        // recent one.
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyleTimer(context, param.title, param.buttonText, param.seconds, countDownListener);
        dialog.show();
    }

    /**
     * Calling it before showDialog does nothing, because dialog is still null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
