/*
 * Click handler for the check box of one SKU inside a suit on the pack SKU view: it records a
 * statistics event for the box's new state, then passes the box, suit and SKU to the view's
 * addSkuToPack.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

final class PackSkuCheckClickListener implements View.OnClickListener {
    final CartResponseSuit suit;
    final CartResponseSku sku;
    final PackSkuView packSkuView;

    PackSkuCheckClickListener(PackSkuView packSkuView, CartResponseSku cartResponseSku, CartResponseSuit CartResponseSuit) {
        this.packSkuView = packSkuView;
        this.sku = cartResponseSku;
        this.suit = CartResponseSuit;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Repeated clicks are dropped, and the instanceof test means a view that is not a CheckBox
        // is ignored instead of failing the cast below.
        if (this.packSkuView.isRepeatClick() || !(view instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) view;
        // A CheckBox has already toggled when its click listener runs, so isChecked is the new
        // state; the label joins it with the SKU id, e.g. ticking SKU 123 gives "1_123".
        CartStatistics.sendMta(this.packSkuView.context, "Shopcart_CheckProd", (checkBox.isChecked() ? "1_" : "0_") + this.sku.getSkuId(), this.packSkuView.getCartFragment(), "");
        if (Log.D) {
            Log.d("PackSkuView", " addSkuToPack -->> isChecked : " + checkBox.isChecked());
        }
        this.packSkuView.addSkuToPack(checkBox, this.suit, this.sku);
    }
}
