/*
 * Click handler that closes a dialog and reports a cancelled payment. It dismisses the held dialog
 * when one was given. It then calls onPayCancel on the callback only if that callback is a
 * PayStatusCallback, so other callback types get no notice.
 */
package com.weltetia.app.mall.utils.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.common.utils.pay.PayStatusCallback;

class AnimationEndListener implements View.OnClickListener {
    final JDPay jdPay;
    final JDDialog dialog;
    final PayCallbackListener callback;

    AnimationEndListener(JDPay jdPay, JDDialog dialog, PayCallbackListener payCallbackListener) {
        this.jdPay = jdPay;
        this.dialog = dialog;
        this.callback = payCallbackListener;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.callback != null && (this.callback instanceof PayStatusCallback)) {
            ((PayStatusCallback) this.callback).onPayCancel();
        }
    }
}
