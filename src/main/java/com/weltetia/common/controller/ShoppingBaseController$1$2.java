/*
 * Listener handed to batchChangeGift by ShoppingBaseController$1. When the request ends it shows
 * toast type 0 unless val$isCartRecom is set. Ready and error events are ignored.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.cart.CartResponse;

class ShoppingBaseController$1$2 implements ShoppingBaseController.ShoppingListener {
    final ShoppingBaseController$1 this$0;

    ShoppingBaseController$1$2(ShoppingBaseController$1 outer) {
        this.this$0 = outer;
    }

    public void onEnd(CartResponse response) {
        if (!this.this$0.val$isCartRecom) {
            ShoppingBaseController.showToast(this.this$0.val$myActivity, 0);
        }
    }

    public void onReady() {
    }

    public void onError(String error) {
    }
}
