/*
 * Applies a count chosen in EditProductCountDialog to a whole suit. It clamps the value, shows it
 * and sets the two buttons' enabled flags. Then, in readOnly mode, it passes the number to
 * updateEditedProductNum with a null SKU and 2; otherwise it sends a one-pack summary carrying the
 * new count to cartOperator.changePackNum.
 */
package com.weltetia.app.mall.shopping;

import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class SuitNumChangeListener implements EditProductCountDialog.CountChangeListener {
    final PackSuitView packView;
    final int maxNum;
    final TextView numTextView;
    final ImageButton leftButton;
    final ImageButton rightButton;
    final CartResponseSuit suit;
    SuitNumChangeListener(PackSuitView packSuitView,
                          int maxNum,
                          TextView numTextView,
                          ImageButton leftButton,
                          ImageButton rightButton,
                          CartResponseSuit suit) {
        this.packView = packSuitView;
        this.maxNum = maxNum;
        this.numTextView = numTextView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.suit = suit;
    }

    @Override
    public void onNumSelected(int newNum) {
        if (Log.D) {
            Log.d("PackSkuView", " -->> newNum : " + newNum);
            Log.d("PackSkuView", " -->> getMaxNum() : " + maxNum);
        }
        int finalNewNum = newNum;
        // The upper bound wins first. With maxNum 3 and newNum 8, the text shows 3 and the flags
        // are false, true. With maxNum 1 the flags are false, false. A maxNum of 0 or less is kept
        // as is, because the lower clamp below is never reached.
        if (newNum >= maxNum) {
            finalNewNum = maxNum;
            numTextView.setText(String.valueOf(finalNewNum));
            if (maxNum <= 1) {
                packView.setButtonsEnabled(leftButton, rightButton, false, false);
            } else {
                packView.setButtonsEnabled(leftButton, rightButton, false, true);
            }
        } else if (newNum <= 1) {
            finalNewNum = 1;
            numTextView.setText(String.valueOf(finalNewNum));
            packView.setButtonsEnabled(leftButton, rightButton, true, false);
        } else {
            finalNewNum = newNum;
            numTextView.setText(String.valueOf(finalNewNum));
            packView.setButtonsEnabled(leftButton, rightButton, true, true);
        }
        // In readOnly mode the cart operator is not called; only updateEditedProductNum sees the
        // clamped number.
        if (packView.readOnly) {
            packView.updateEditedProductNum(suit, null, 2, finalNewNum);
        } else {
            ArrayList<CartPackSummary> skuSummaryList = new ArrayList<>();
            // Unlike the pack-SKU case, the new number replaces the suit's count itself and no SKU
            // is added. For example, suit count 2 with a chosen 5 sends one pack with count 5.
            skuSummaryList.add(new CartPackSummary(suit.getSuitId(), finalNewNum, suit.getsType()));
            // With no cartOperator the number is shown but not sent.
            if (packView.cartOperator != null) {
                packView.cartOperator.changePackNum(packView.context, null, skuSummaryList, true, packView.getContainer());
            }
        }
    }

    /**
     * Errors from the dialog are ignored, and the text and buttons stay as they are.
     */
    @Override
    public void onError() {
    }
}
