/*
 * Runnable carrying a position given at construction; when it runs, it forwards that position to
 * the enclosing activity's pickSitesSelectedByJs through the interface's this$0 reference.
 */
package com.weltetia.app.mall.settlement;

class SelectPaymentAndDeliveryActivity$JavaScriptInterface$1 implements Runnable {
    final SelectPaymentAndDeliveryActivity.JavaScriptInterface jsi;
    final int pos;

    SelectPaymentAndDeliveryActivity$JavaScriptInterface$1(SelectPaymentAndDeliveryActivity.JavaScriptInterface javaScriptInterface, int pos) {
        this.jsi = javaScriptInterface;
        this.pos = pos;
    }

    @Override
    public void run() {
        this.jsi.this$0.pickSitesSelectedByJs(this.pos);
    }
}
