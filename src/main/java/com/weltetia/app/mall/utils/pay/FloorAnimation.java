package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class FloorAnimation implements CommonBase.BrowserNewUrlListener {
    final JDPay jdPay;
    final Activity activity;
    final PayCallbackListener callback;

    FloorAnimation(JDPay jdPay, Activity activity, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.callback = payCallbackListener;
    }

    @Override
    public void onComplete(String url) {
        // A null activity drops the response, because both follow-ups need the activity to start a
        // screen or show a toast.
        if (this.activity != null) {
            this.activity.runOnUiThread(new CashierUrlStartRunnable(this, url));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new EditorActionListener(this));
        }
    }
}
