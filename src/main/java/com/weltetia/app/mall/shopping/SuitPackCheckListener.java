/*
 * Selects or unselects a whole suit once its CheckBox has toggled. It sends an event valued 1_ or
 * 0_ plus the suit id, then calls selectSuit or unselectSuit on the view's cartOperator, with the
 * view's container.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartResponseSuit;

class SuitPackCheckListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSuit suit;
    SuitPackCheckListener(PackSuitView packSuitView, CartResponseSuit suit) {
        this.packView = packSuitView;
        this.suit = suit;
    }
    @Override
    public void onClick(View v) {
        // A click within 900 of the previous one, as judged by the view, is dropped. Flipping the
        // box back undoes the toggle the click already made, so the box shows its old state.
        if (packView.isClickTooFrequent(900)) {
            ((CheckBox) v).setChecked(!((CheckBox) v).isChecked());
            return;
        }
        final CheckBox cb = (CheckBox) v;
        ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + suit.getSuitId(), packView.getFragment(), "");
        if (cb.isChecked()) {
            // With no cartOperator only the event is sent, and the box keeps its new state.
            if (packView.cartOperator != null) {
                packView.cartOperator.selectSuit(packView.context, null, suit, packView.getContainer());
            }
        } else {
            if (packView.cartOperator != null) {
                packView.cartOperator.unselectSuit(packView.context, null, suit, packView.getContainer());
            }
        }
    }
}
