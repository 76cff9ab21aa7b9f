package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

class CashierUrlStartRunnable implements Runnable {
    final FloorAnimation listener;
    final String url;

    CashierUrlStartRunnable(FloorAnimation urlListener, String url) {
        this.listener = urlListener;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        // Unlike the bundle variant, no fromActivity name or request code is attached, so no
        // result comes back to the caller.
        this.listener.activity.startActivity(intent);
        if (this.listener.callback != null) {
            this.listener.callback.succeed();
        }
    }
}
