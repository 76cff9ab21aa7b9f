/*
 * Changes a suit's count when tapped. Unless the view reports a repeat click, it passes the count
 * captured at bind time, the suit, a null SKU, 2 and 100 to addOrReduceByOne in readOnly mode, or
 * to updateQuantity otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSuit;

class SuitNumButtonListener implements View.OnClickListener {
    final PackSuitView packView;
    final TextView numTextView;
    final ImageButton leftButton;
    final ImageButton rightButton;
    final int currentNum;
    /**
     * Read only by the readOnly branch; the other branch takes its limit from the view.
     */
    final int maxNum;
    final CartResponseSuit suit;
    SuitNumButtonListener(PackSuitView packSuitView,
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
        if (!packView.isRepeatClick()) {
            if (packView.readOnly) {
                packView.addOrReduceByOne(numTextView, leftButton, rightButton, currentNum, maxNum, suit, null, 2, 100);
            } else {
                // The limit here is packView.unusedMaxNum, read at click time, not the maxNum
                // captured when the listener was built.
                packView.updateQuantity(numTextView, leftButton, rightButton, currentNum, packView.unusedMaxNum, suit, null, 2, 100);
            }
        }
    }
}
