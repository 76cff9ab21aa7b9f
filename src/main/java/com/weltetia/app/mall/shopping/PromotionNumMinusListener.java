/*
 * Handles a tap that changes the count of a SKU inside a pack. Unless the view reports a repeat
 * click, it passes the captured count and max with the suit, the SKU, 3 and 101 to
 * addOrReduceByOne in readOnly mode, or to updateQuantity otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class PromotionNumMinusListener implements View.OnClickListener {
    final PackSuitView packView;
    final TextView numTextView;
    final View leftButton;
    final View rightButton;
    /**
     * currentNum and maxNum are copied when the listener is built and never refreshed here. A
     * later count only reaches this code through a newly built listener.
     */
    final int currentNum;
    final int maxNum;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    PromotionNumMinusListener(PackSuitView packSuitView,
                               final TextView numTx,
                               final View leftBt,
                               final View rightBt,
                               final int finalCurrentNum,
                               final int maxNum,
                               final CartResponseSuit suit,
                               final CartResponseSku sku
    ) {
        this.packView = packSuitView;
        this.numTextView = numTx;
        this.leftButton = leftBt;
        this.rightButton = rightBt;
        this.currentNum = finalCurrentNum;
        this.maxNum = maxNum;
        this.suit = suit;
        this.sku = sku;
    }
    @Override
    public void onClick(View v) {
        // The arguments match PromotionNumPlusListener's except for 101 in place of its 100.
        if (!packView.isRepeatClick()) {
            if (packView.readOnly) {
                packView.addOrReduceByOne(numTextView, leftButton, rightButton, currentNum, maxNum, suit, sku, 3, 101);
            } else {
                packView.updateQuantity(numTextView, leftButton, rightButton, currentNum, maxNum, suit, sku, 3, 101);
            }
        }
    }
}
