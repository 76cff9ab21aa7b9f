package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayCallbackListener;

class CrashUploader implements View.OnClickListener {
    final JDPay jdPay;
    final JDDialog dialog;
    final Activity activity;
    final String url;
    final PayCallbackListener callback;

    CrashUploader(JDPay jdPay, JDDialog dialog, Activity activity, String url, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
        this.callback = payCallbackListener;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // This is reached even when the dialog is null. The activity is passed on without a null
        // check.
        this.jdPay.gotoCashierDesk(this.activity, this.url, this.callback, "1");
    }
}
