package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

/**
 * Opens the cashier desk with only the URL and fromActivity. It holds no callback, so nothing is
 * told of success or failure.
 */
class CrashUploadCallback implements Runnable {
    final JDPay jdPay;
    final Activity activity;
    final String url;
    final String fromActivity;

    CrashUploadCallback(JDPay jdPay, Activity activity, String url, String fromActivity) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.url = url;
        this.fromActivity = fromActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("fromActivity", this.fromActivity);
        this.activity.startActivity(intent);
    }
}
