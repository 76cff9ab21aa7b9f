/*
 * Click handler for one number button of a promotion pack SKU: unless the click is a repeat, it
 * hands the count text, both buttons, the default and max counts, the suit and the SKU to the pack
 * view. It uses changeEditModeNum in edit mode and changeNum otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

final class PromotionNumFirstClickListener implements View.OnClickListener {
    final View add;
    final int defaultNum;
    final View increase;
    final int maxNum;
    final TextView num;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final PackSkuView packSkuView;

    /**
     * The constructor takes maxNum first and defaultNum last; the second promotion listener places
     * the two counts differently, so check the order when building either one.
     */
    PromotionNumFirstClickListener(PackSkuView packSkuView, int i2, TextView textView, View view, View view2, int i3, CartResponseSuit CartResponseSuit, CartResponseSku cartResponseSku) {
        this.packSkuView = packSkuView;
        this.maxNum = i2;
        this.num = textView;
        this.increase = view;
        this.add = view2;
        this.defaultNum = i3;
        this.suit = CartResponseSuit;
        this.sku = cartResponseSku;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (Log.D) {
            Log.d("PackSkuView", " initPromotionPackNumView -->> maxNum : " + this.maxNum);
        }
        if (this.packSkuView.isRepeatClick()) {
            return;
        }
        // Both calls pass 3 and 100; the second promotion listener differs only in passing 101.
        if (this.packSkuView.editMode) {
            this.packSkuView.changeEditModeNum(this.num, this.increase, this.add, this.defaultNum, this.maxNum, this.suit, this.sku, 3, 100);
        } else {
            this.packSkuView.changeNum(this.num, this.increase, this.add, this.defaultNum, this.maxNum, this.suit, this.sku, 3, 100);
        }
    }
}
