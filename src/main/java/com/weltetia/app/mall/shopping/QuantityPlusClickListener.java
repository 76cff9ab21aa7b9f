/*
 * Raises a suit's quantity when its plus button is tapped, and ignores repeated taps. It forwards
 * the captured quantity view, minus and plus buttons, row position, maximum count and suit to
 * PackSkuView: to changeEditNum in edit mode and to changeNum otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSuit;

final class QuantityPlusClickListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final TextView num;
    final ImageButton minusBtn;
    final ImageButton suitIncrement;
    final int position;
    final int quantityMaxCount;
    final CartResponseSuit suit;

    QuantityPlusClickListener(PackSkuView outerClass, TextView num, ImageButton minusBtn, ImageButton suitIncrement, int position, int quantityMaxCount, CartResponseSuit cartResponseSuit) {
        this.packSkuView = outerClass;
        this.num = num;
        this.minusBtn = minusBtn;
        this.suitIncrement = suitIncrement;
        this.position = position;
        this.quantityMaxCount = quantityMaxCount;
        this.suit = cartResponseSuit;
    }

    @Override
    public final void onClick(View view) {
        if (!this.packSkuView.isRepeatClick()) {
            if (this.packSkuView.editMode) {
                // Both branches pass the captured quantityMaxCount and 101.
                // QuantityMinusClickListener passes 100 and, outside edit mode, takes its limit
                // from numLimit instead.
                this.packSkuView.changeEditNum(this.num, this.minusBtn, this.suitIncrement, this.position, this.quantityMaxCount, this.suit, null, 2, 101);
            } else {
                this.packSkuView.changeNum(this.num, this.minusBtn, this.suitIncrement, this.position, this.quantityMaxCount, this.suit, null, 2, 101);
            }
        }
    }
}
