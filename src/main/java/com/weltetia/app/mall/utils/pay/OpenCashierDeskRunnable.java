package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;
import com.weltetia.common.utils.pay.PayCallbackListener;

class OpenCashierDeskRunnable implements Runnable {
    final JDPay jdPay;
    final Activity activity;
    final String url;
    final String fromActivity;
    final PayCallbackListener callback;

    OpenCashierDeskRunnable(JDPay jdPay, Activity activity, String url, String fromActivity, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.url = url;
        this.fromActivity = fromActivity;
        this.callback = payCallbackListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("fromActivity", this.fromActivity);
        this.activity.startActivity(intent);
        // If startActivity throws, this line is never reached and the callback hears nothing.
        if (this.callback != null) {
            this.callback.succeed();
        }
    }
}
