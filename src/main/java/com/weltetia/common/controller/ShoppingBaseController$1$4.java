/*
 * Posted on the activity by ShoppingBaseController$1 to refresh the product detail view. It passes
 * true only when the stored result code is 0.
 */
package com.weltetia.common.controller;

class ShoppingBaseController$1$4 implements Runnable {
    final ShoppingBaseController$1 this$0;
    final int val$resultCode;

    ShoppingBaseController$1$4(ShoppingBaseController$1 outer, int i) {
        this.this$0 = outer;
        this.val$resultCode = i;
    }

    public void run() {
        this.this$0.val$pdShoppingCartlistener.refreshPDView(this.val$resultCode == 0);
    }
}
