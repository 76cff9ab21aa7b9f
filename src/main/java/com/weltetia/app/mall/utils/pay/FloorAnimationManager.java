package com.weltetia.app.mall.utils.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.common.utils.pay.PayStatusCallback;

class FloorAnimationManager implements View.OnClickListener {
    final JDPay jdPay;
    final JDDialog dialog;
    final PayCallbackListener callback;

    FloorAnimationManager(JDPay jdPay, JDDialog dialog, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.dialog = dialog;
        this.callback = payCallbackListener;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // Other PayCallbackListener types, and a null callback, get no notice that the user backed
        // out.
        if (this.callback != null && (this.callback instanceof PayStatusCallback)) {
            ((PayStatusCallback) this.callback).onPayCancel();
        }
    }
}
