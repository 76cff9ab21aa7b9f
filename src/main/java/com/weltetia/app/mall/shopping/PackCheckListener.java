/*
 * Selects or unselects one SKU inside a pack after its CheckBox has toggled. It wraps the suit id,
 * count and type plus that SKU in a CartPackSummary. The checked state then picks selectPack or
 * unselectPack on the view's cartOperator, with the view's container.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class PackCheckListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    PackCheckListener(PackSuitView packSuitView,
                          CartResponseSku sku,
                          CartResponseSuit suit) {
        this.packView = packSuitView;
        this.sku = sku;
        this.suit = suit;
    }
    @Override
    public void onClick(View v) {
        if (packView.isClickTooFrequent(900)) return;
        // The cast needs a CheckBox here; any other view type throws ClassCastException.
        CheckBox cb = (CheckBox)v;
        // The event value is 1_ or 0_ for the new state followed by the SKU id. For example,
        // checking a SKU with id 42 sends 1_42.
        ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_" ) + sku.getSkuId(), packView.getFragment(), "");
        CartPackSummary summary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
        summary.addSku(sku);
        if (cb.isChecked()) {
            packView.cartOperator.selectPack(packView.context, null, summary, packView.getContainer());
        } else {
            packView.cartOperator.unselectPack(packView.context, null, summary, packView.getContainer());
        }
    }
}
