/*
 * Lowers a suit's quantity when its minus button is tapped, and ignores repeated taps. The
 * captured quantity view, buttons, row position and suit go to PackSkuView, which uses
 * changeEditNum in edit mode and changeNum otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.common.entity.cart.CartResponseSuit;

final class QuantityMinusClickListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final TextView num;
    final ImageButton minusBtn;
    final ImageButton suitIncrement;
    final int position;
    final int quantityMaxCount;
    final CartResponseSuit suit;

    QuantityMinusClickListener(PackSkuView outerClass, TextView num, ImageButton minusBtn, ImageButton suitIncrement, int position, int quantityMaxCount, CartResponseSuit cartResponseSuit) {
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
                // The value 100 is the only argument that differs from QuantityPlusClickListener's
                // edit-mode call, which passes 101.
                this.packSkuView.changeEditNum(this.num, this.minusBtn, this.suitIncrement, this.position, this.quantityMaxCount, this.suit, null, 2, 100);
            } else {
                // Outside edit mode the limit is read from the view's numLimit field when the tap
                // happens, not from the captured quantityMaxCount.
                this.packSkuView.changeNum(this.num, this.minusBtn, this.suitIncrement, this.position, this.packSkuView.numLimit, this.suit, null, 2, 100);
            }
        }
    }
}
