/*
 * Records each item of a multi-item cart add by reading the skuItems and packItems fields of its
 * ShoppingMultiListener. Every sku id goes to the product record call first, then every pack id
 * goes to the pack record call. A null list is skipped, and an empty one records nothing.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Iterator;

class ShoppingMultiTrackRunnable implements Runnable {
    final ShoppingBaseController.ShoppingMultiListener listener;

    ShoppingMultiTrackRunnable(ShoppingBaseController.ShoppingMultiListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (Log.D) {
            Log.d("ShoppingController", " ShoppingMultiListener  onEnd---> skuItems : " + this.listener.skuItems);
            Log.d("ShoppingController", " ShoppingMultiListener  onEnd---> packItems : " + this.listener.packItems);
        }
        if (this.listener.skuItems != null) {
            // The raw iterator casts each element, so an element of any other type throws
            // ClassCastException and stops the remaining records.
            Iterator iterator = this.listener.skuItems.iterator();
            while (iterator.hasNext()) {
                CartSkuSummary skuItem = (CartSkuSummary) iterator.next();
                JDMtaUtils.onSaveProductOrderPage(skuItem.getSkuId() + "");
            }
        }
        if (this.listener.packItems != null) {
            Iterator iterator = this.listener.packItems.iterator();
            while (iterator.hasNext()) {
                CartPackSummary packItem = (CartPackSummary) iterator.next();
                JDMtaUtils.onSavePackOrderPage(packItem.getPackId() + "");
            }
        }
    }
}
