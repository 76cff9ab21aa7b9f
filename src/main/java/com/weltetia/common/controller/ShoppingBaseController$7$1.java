package com.weltetia.common.controller;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShoppingBaseController$7$1 implements Runnable {
    final ShoppingBaseController$7 this$0;

    ShoppingBaseController$7$1(ShoppingBaseController$7 outer) {
        this.this$0 = outer;
    }

    /**
     * Opens the cart page only if iCommon is set; the tracking event is recorded either way.
     */
    public void run() {
        if (ShoppingBaseController.iCommon != null) {
            ShoppingBaseController.iCommon.goToShoppingCartPage(this.this$0.val$myActivity, false);
        }
        JDMtaUtils.onSaveProductOrderPage(this.this$0.val$wareId + "");
    }
}
