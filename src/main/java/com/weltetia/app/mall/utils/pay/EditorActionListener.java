package com.weltetia.app.mall.utils.pay;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

class EditorActionListener implements Runnable {
    final FloorAnimation listener;

    EditorActionListener(FloorAnimation urlListener) {
        this.listener = urlListener;
    }

    @Override
    public void run() {
        // Without a PayCallBackAllListener there is no failure hook, so a generic pay-error toast
        // is shown.
        if (this.listener.callback == null || !(this.listener.callback instanceof PayCallBackAllListener)) {
            ToastUtils.shortToast(R.string.enter_pay_error);
        } else {
            ((PayCallBackAllListener) this.listener.callback).failed();
        }
    }
}
