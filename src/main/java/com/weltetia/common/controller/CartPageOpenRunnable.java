/*
 * Opens the cart page through the static ShoppingBaseController.iCommon when it is set, then
 * records the ware id with JDMtaUtils.
 */
package com.weltetia.common.controller;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class CartPageOpenRunnable implements Runnable {
    final CartPageOpenListener listener;

    CartPageOpenRunnable(CartPageOpenListener outer) {
        this.listener = outer;
    }

    public void run() {
        if (ShoppingBaseController.iCommon != null) {
            ShoppingBaseController.iCommon.goToShoppingCartPage(this.listener.myActivity, false);
        }
        // The id is recorded even when iCommon is null, and appending "" turns a null wareId into
        // the string "null".
        JDMtaUtils.onSaveProductOrderPage(this.listener.wareId + "");
    }
}
