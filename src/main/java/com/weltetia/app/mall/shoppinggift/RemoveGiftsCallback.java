/*
 * Handles the result of the removeGifts request made by StockResponseListener. Success only writes
 * a debug log when Log.D is on, and failure does nothing.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.corelib.utils.Log;

final class RemoveGiftsCallback implements GiftCartApi.GiftOperationCallback {
    final StockResponseListener stockListener;

    RemoveGiftsCallback(StockResponseListener stockResponseListener) {
        this.stockListener = stockResponseListener;
    }

    @Override
    public final void onSuccess() {
        if (Log.D) {
            Log.d("GiftShoppingActivity", "removeGifts Success!");
        }
    }

    @Override
    public final void onFailure() {
    }
}
