package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class BundleCashierUrlListener implements CommonBase.BrowserNewUrlListener {
    final JDPay jdPay;
    final Activity activity;
    final Bundle bundle;
    final PayCallbackListener callback;

    BundleCashierUrlListener(JDPay jdPay, Activity activity, Bundle bundle, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.activity = activity;
        this.bundle = bundle;
        this.callback = payCallbackListener;
    }

    @Override
    public void onComplete(String url) {
        // With no activity there is nowhere to start a screen, so the url is dropped without any
        // callback.
        if (this.activity != null) {
            this.activity.runOnUiThread(new BundleCashierDeskRunnable(this, url));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // The HttpError itself is not passed on, because the error runnable reports only a generic
        // failure.
        if (this.activity != null) {
            this.activity.runOnUiThread(new CaptchaPostRunnable(this));
        }
    }
}
