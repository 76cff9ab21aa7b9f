package com.weltetia.app.mall.utils.pay;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

class CaptchaPostRunnable implements Runnable {
    final BundleCashierUrlListener listener;

    CaptchaPostRunnable(BundleCashierUrlListener urlListener) {
        this.listener = urlListener;
    }

    @Override
    public void run() {
        // A null callback, or one of another type, falls back to a short toast with the
        // enter_pay_error text, so one of the two reports is made.
        if (this.listener.callback == null || !(this.listener.callback instanceof PayCallBackAllListener)) {
            ToastUtils.shortToast(R.string.enter_pay_error);
        } else {
            ((PayCallBackAllListener) this.listener.callback).failed();
        }
    }
}
