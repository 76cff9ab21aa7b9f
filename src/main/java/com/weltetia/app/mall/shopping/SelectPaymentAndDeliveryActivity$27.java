/*
 * Shows the captured pick message as a toast through ToastUtil2. As a Runnable, the toast can be
 * raised from a posted task rather than where the message was produced.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.utils.ToastUtil2;

class SelectPaymentAndDeliveryActivity$27 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final String val$pickMessage;

    SelectPaymentAndDeliveryActivity$27(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        String paramString) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$pickMessage = paramString;
    }

    public void run() {
        ToastUtil2.showToast(this.val$pickMessage);
    }
}
