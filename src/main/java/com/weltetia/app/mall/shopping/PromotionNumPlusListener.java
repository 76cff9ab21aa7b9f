/*
 * Handles a tap that changes the count of a SKU inside a pack. Unless the view reports a repeat
 * click, it passes the captured count and max with the suit, the SKU, 3 and 100 to
 * addOrReduceByOne in readOnly mode, or to updateQuantity otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

class PromotionNumPlusListener implements View.OnClickListener {
    final PackSuitView packView;
    final int maxNum;
    final TextView numTextView;
    final View leftButton;
    final View rightButton;
    /**
     * Fixed at construction, like maxNum, so the values sent are those from when the row was
     * bound.
     */
    final int currentNum;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    PromotionNumPlusListener(PackSuitView packSuitView,
                               int maxNum,
                               final TextView numTx,
                               final View leftBt,
                               final View rightBt,
                               final int finalCurrentNum,
                               final CartResponseSuit suit,
                               final CartResponseSku sku
    ) {
        this.packView = packSuitView;
        this.maxNum = maxNum;
        this.numTextView = numTx;
        this.leftButton = leftBt;
        this.rightButton = rightBt;
        this.currentNum = finalCurrentNum;
        this.suit = suit;
        this.sku = sku;
    }
    @Override
    public void onClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " initPromotionPackNumView -->> maxNum : " + maxNum);
        }
        // A click the view reports as a repeat does nothing. Otherwise the call differs from
        // PromotionNumMinusListener's only in passing 100 instead of 101.
        if (!packView.isRepeatClick()) {
            if (packView.readOnly) {
                packView.addOrReduceByOne(numTextView, leftButton, rightButton, currentNum, maxNum, suit, sku, 3, 100);
            } else {
                packView.updateQuantity(numTextView, leftButton, rightButton, currentNum, maxNum, suit, sku, 3, 100);
            }
        }

    }
}
