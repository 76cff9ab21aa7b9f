/*
 * Changes a suit's count when tapped. Unless the view reports a repeat click, it passes the
 * captured count and max, the suit, a null SKU, 2 and 101 to addOrReduceByOne in readOnly mode, or
 * to updateQuantity otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSuit;

class SuitNumAltButtonListener implements View.OnClickListener {
    final PackSuitView packView;
    final TextView numTextView;
    final ImageButton leftButton;
    final ImageButton rightButton;
    /**
     * currentNum and maxNum are copied when the listener is built; later changes need a new
     * listener.
     */
    final int currentNum;
    final int maxNum;
    final CartResponseSuit suit;
    SuitNumAltButtonListener(PackSuitView packSuitView,
                           final TextView numTextView, final ImageButton leftButton,
                           final ImageButton rightButton, final int currentNum,
                           final int maxNum, final CartResponseSuit suit) {
        this.packView = packSuitView;
        this.numTextView = numTextView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.currentNum = currentNum;
        this.maxNum = maxNum;
        this.suit = suit;
    }
    @Override
    public void onClick(View v) {
        // This differs from SuitNumButtonListener in passing 101 instead of 100, and in using the
        // captured maxNum in both branches.
        if (!packView.isRepeatClick()) {
            if (packView.readOnly) {
                packView.addOrReduceByOne(numTextView, leftButton, rightButton, currentNum, maxNum, suit, null, 2, 101);
            } else {
                packView.updateQuantity(numTextView, leftButton, rightButton, currentNum, maxNum, suit, null, 2, 101);
            }
        }
    }
}
