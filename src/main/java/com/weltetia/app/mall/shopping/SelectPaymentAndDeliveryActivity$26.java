/*
 * Invalidates the self pick address layout so it is redrawn on the next drawing pass. It is a
 * Runnable so the redraw request can be posted.
 */
package com.weltetia.app.mall.shopping;

class SelectPaymentAndDeliveryActivity$26 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$26(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void run() {
        this.this$0.mLayoutDelvierySelfPickAddress.invalidate();
    }
}
