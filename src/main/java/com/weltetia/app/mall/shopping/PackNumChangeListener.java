/*
 * Applies a count chosen in EditProductCountDialog to one SKU inside a pack. It clamps the value,
 * shows it in the count text and sets the two buttons' enabled flags to match. Then it either
 * hands the number to updateEditedProductNum in readOnly mode or sends a summary with one pack and
 * one SKU to cartOperator.changePackNum.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class PackNumChangeListener implements EditProductCountDialog.CountChangeListener {
    final PackSuitView packView;
    /**
     * Captured when the listener is built; it is not re-read from the view when a number arrives.
     */
    final int maxNum;
    final TextView numTextView;
    final View leftButton;
    final View rightButton;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    PackNumChangeListener(PackSuitView packSuitView,
                          int maxNum,
                          TextView numTextView,
                          View leftButton,
                          View rightButton,
                          CartResponseSuit suit,
                          CartResponseSku sku) {
        this.packView = packSuitView;
        this.maxNum = maxNum;
        this.numTextView = numTextView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.suit = suit;
        this.sku = sku;
    }

    @Override
    public void onNumSelected(int newNum) {
        if (Log.D) {
            Log.d("PackSkuView", " -->> newNum : " + newNum);
            Log.d("PackSkuView", " -->> getMaxNum() : " + maxNum);
        }
        int finalNewNum = newNum;
        // The upper bound is checked first. With maxNum 5 and newNum 7, the text shows 5 and the
        // flags are false, true. With maxNum 1 any newNum of 1 or more gives 1 and false, false.
        // If maxNum is 0 or less, that value is kept, because the lower clamp in the next branch
        // is never reached.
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
        // In readOnly mode no cartOperator call is made; the clamped number goes to
        // updateEditedProductNum together with the suit, the SKU and 3.
        if (packView.readOnly) {
            packView.updateEditedProductNum(suit, sku, 3, finalNewNum);
        } else {
            ArrayList<CartPackSummary> skuSummaryList = new ArrayList<CartPackSummary>();
            // The pack keeps the suit's own count and only the SKU carries the new number. For
            // example, a suit count of 2 with a chosen 4 sends the pack with count 2 and the SKU
            // with 4.
            CartPackSummary pack = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
            pack.addSku(new CartSkuSummary(sku.getSkuId(), finalNewNum));
            skuSummaryList.add(pack);
            // With no cartOperator the new number is shown but not sent.
            if (packView.cartOperator != null) {
                packView.cartOperator.changePackNum(packView.context, null, skuSummaryList, true, packView.getContainer());
            }
        }
    }

    /**
     * Errors from the dialog are ignored, and the text and buttons keep their current state.
     */
    @Override
    public void onError() {

    }
}
