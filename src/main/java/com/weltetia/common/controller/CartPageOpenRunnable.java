package com.weltetia.common.controller;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class CartPageOpenRunnable implements Runnable {
    final CartPageOpenListener this$0;

    CartPageOpenRunnable(CartPageOpenListener outer) {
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
