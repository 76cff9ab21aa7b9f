package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class FromActivityCashierUrlListener implements CommonBase.BrowserNewUrlListener {
    final JDPay jdPay;
    final Activity activity;
    final PayCallbackListener callback;
    final String fromActivity;

    FromActivityCashierUrlListener(JDPay jdPay, Activity activity, PayCallbackListener payCallbackListener, String fromActivity) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.callback = payCallbackListener;
        this.fromActivity = fromActivity;
    }

    @Override
    public void onError(HttpError httpError) {
        // Without an activity nothing is posted, so neither the callback nor a toast learns of the
        // error.
        if (this.activity != null) {
            this.activity.runOnUiThread(new FromActivityCashierErrorRunnable(this));
        }
    }

    @Override
    public void onComplete(String url) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new FloorAnimationItem(this, url));
        }
    }
}
