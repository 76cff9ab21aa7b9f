/*
 * Carries a position from the map page bridge into pickSitesSelectedByJs. Posting it through the
 * activity moves the call off the separate thread on which WebView runs bridge methods.
 */
package com.weltetia.app.mall.shopping;

class SelectPaymentAndDeliveryActivity$JavaScriptInterface$1 implements Runnable {
    final SelectPaymentAndDeliveryActivity$JavaScriptInterface this$1;
    final int val$pos;

    SelectPaymentAndDeliveryActivity$JavaScriptInterface$1(SelectPaymentAndDeliveryActivity$JavaScriptInterface paramJavaScriptInterface,
                                                           int paramInt) {
        this.this$1 = paramJavaScriptInterface;
        this.val$pos = paramInt;
    }

    public void run() {
        this.this$1.this$0.pickSitesSelectedByJs(this.val$pos);
    }
}
