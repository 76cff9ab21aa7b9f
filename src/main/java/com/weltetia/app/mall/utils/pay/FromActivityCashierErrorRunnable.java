package com.weltetia.app.mall.utils.pay;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

class FromActivityCashierErrorRunnable implements Runnable {
    final FromActivityCashierUrlListener listener;

    FromActivityCashierErrorRunnable(FromActivityCashierUrlListener urlListener) {
        this.listener = urlListener;
    }

    @Override
    public void run() {
        // A null callback, or one that is not a PayCallBackAllListener, cannot be told of failure,
        // so the user sees the generic pay-error toast.
        if (this.listener.callback == null || !(this.listener.callback instanceof PayCallBackAllListener)) {
            ToastUtils.shortToast(R.string.enter_pay_error);
        } else {
            ((PayCallBackAllListener) this.listener.callback).failed();
        }
    }
}
