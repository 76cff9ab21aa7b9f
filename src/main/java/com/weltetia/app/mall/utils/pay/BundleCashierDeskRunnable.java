package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

class BundleCashierDeskRunnable implements Runnable {
    final BundleCashierUrlListener listener;
    final String url;

    BundleCashierDeskRunnable(BundleCashierUrlListener urlListener, String url) {
        this.listener = urlListener;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("fromActivity", this.listener.bundle.getString("fromActivity"));
        // a positive request code means the caller expects a result
        int requestCode = this.listener.bundle.getInt("requestCode", -1);
        // For example, requestCode 7 is copied into the intent and the screen starts for a result
        // with code 7. A missing key reads as -1, and both -1 and 0 fall to a plain startActivity.
        if (requestCode > 0) {
            intent.putExtra("requestCode", requestCode);
            this.listener.activity.startActivityForResult(intent, requestCode);
        } else {
            this.listener.activity.startActivity(intent);
        }
        // succeed is called as soon as the start call returns, not when the cashier desk finishes.
        if (this.listener.callback != null) {
            this.listener.callback.succeed();
        }
    }
}
