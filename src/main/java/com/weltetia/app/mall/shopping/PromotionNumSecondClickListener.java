/*
 * Click handler for the other number button of a promotion pack SKU; it follows the same path as
 * the first listener but passes 101 as the last argument to changeEditModeNum or changeNum.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

final class PromotionNumSecondClickListener implements View.OnClickListener {
    final View add;
    final int defaultNum;
    final View increase;
    final int maxNum;
    final TextView num;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final PackSkuView packSkuView;

    /**
     * Here both counts come after the two buttons, defaultNum before maxNum, whereas the first
     * listener takes maxNum before the text view.
     */
    PromotionNumSecondClickListener(PackSkuView packSkuView, TextView textView, View view, View view2, int i2, int i3, CartResponseSuit CartResponseSuit, CartResponseSku cartResponseSku) {
        this.packSkuView = packSkuView;
        this.num = textView;
        this.increase = view;
        this.add = view2;
        this.defaultNum = i2;
        this.maxNum = i3;
        this.suit = CartResponseSuit;
        this.sku = cartResponseSku;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A repeat click returns before any count change.
        if (this.packSkuView.isRepeatClick()) {
            return;
        }
        // editMode is read at click time, so switching edit mode after this listener is set
        // changes which method runs.
        if (this.packSkuView.editMode) {
            this.packSkuView.changeEditModeNum(this.num, this.increase, this.add, this.defaultNum, this.maxNum, this.suit, this.sku, 3, 101);
        } else {
            this.packSkuView.changeNum(this.num, this.increase, this.add, this.defaultNum, this.maxNum, this.suit, this.sku, 3, 101);
        }
    }
}
