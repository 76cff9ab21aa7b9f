/*
 * Posted by StockResponseListener at the end of a reply to redraw the gift list. It reads cartData
 * when it runs and passes the sku list to showMustGifts.
 */
package com.weltetia.app.mall.shoppinggift;

final class RefreshGoodsRunnable implements Runnable {
    final StockResponseListener stockListener;

    RefreshGoodsRunnable(StockResponseListener stockResponseListener) {
        this.stockListener = stockResponseListener;
    }

    @Override
    public final void run() {
        GiftCartInfo2 cartProducts = this.stockListener.activity.cartData.getCartProducts();
        if (cartProducts != null) {
            this.stockListener.activity.showMustGifts(cartProducts.skuList);
        }
    }
}
