/*
 * Reports a CheckBox toggle on a SKU inside a pack. After the repeat-click check it sends an event
 * valued 1_ or 0_ plus the SKU id, then hands the box, suit and SKU to the view's onSelectChanged,
 * which handles the selection.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

class SkuPackCheckListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    SkuPackCheckListener(PackSuitView packSuitView,
                          CartResponseSku sku,
                          CartResponseSuit suit) {
        this.packView = packSuitView;
        this.sku = sku;
        this.suit = suit;
    }
    @Override
    public void onClick(View v) {
        if (packView.isRepeatClick()) {
            return;
        }
        // A click from any view other than a CheckBox is ignored rather than cast.
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox)v;
            ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_" ) + sku.getSkuId(), packView.getFragment(), "");
            if (Log.D) {
                Log.d("PackSkuView", " addSkuToPack -->> isChecked : " + cb.isChecked());
            }
            packView.onSelectChanged(cb, suit, sku);
        }
    }
}
