package com.weltetia.app.mall.utils.pay;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

class PayUrlErrorRunnable implements Runnable {
    final PayUrlListener listener;

    PayUrlErrorRunnable(PayUrlListener payUrlListener) {
        this.listener = payUrlListener;
    }

    @Override
    public void run() {
        // Only a PayCallBackAllListener can be told of failure; a null or other callback gets the
        // generic pay-error toast instead.
        if (this.listener.callback == null || !(this.listener.callback instanceof PayCallBackAllListener)) {
            ToastUtils.shortToast(R.string.enter_pay_error);
        } else {
            ((PayCallBackAllListener) this.listener.callback).failed();
        }
    }
}
