package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

class FloorAnimationItem implements Runnable {
    final FromActivityCashierUrlListener listener;
    final String url;

    FloorAnimationItem(FromActivityCashierUrlListener urlListener, String url) {
        this.listener = urlListener;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.activity, CashierDeskActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("fromActivity", this.listener.fromActivity);
        this.listener.activity.startActivity(intent);
        // Success here means only that the start call was issued.
        if (this.listener.callback != null) {
            this.listener.callback.succeed();
        }
    }
}
