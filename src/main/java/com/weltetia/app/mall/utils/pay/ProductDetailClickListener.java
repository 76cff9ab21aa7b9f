package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;
import com.weltetia.common.utils.pay.PayCallbackListener;

class ProductDetailClickListener implements Runnable {
    final JDPay jdPay;
    final Activity activity;
    final String url;
    final String fromActivity;
    final String allPayUrl;
    final String orderId;
    final PayCallbackListener callback;

    ProductDetailClickListener(JDPay jdPay, Activity activity, String url, String fromActivity, String allPayUrl, String orderId, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.url = url;
        this.fromActivity = fromActivity;
        this.allPayUrl = allPayUrl;
        this.orderId = orderId;
        this.callback = payCallbackListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("fromActivity", this.fromActivity);
        intent.putExtra("allPayUrl", this.allPayUrl);
        intent.putExtra("isSettlementPay", true);
        intent.putExtra("orderId", this.orderId);
        this.activity.startActivity(intent);
        // succeed is reported once the start call returns, before the cashier desk screen has done
        // anything.
        if (this.callback != null) {
            this.callback.succeed();
        }
    }
}
