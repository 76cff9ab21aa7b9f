/*
 * Reports a CheckBox toggle on a whole suit. After the repeat-click check it sends an event valued
 * 1_ or 0_ plus the suit id, then calls the view's onSelectChanged with a null SKU.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

class SuitCheckListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSuit suit;
    SuitCheckListener(PackSuitView packSuitView, CartResponseSuit suit) {
        this.packView = packSuitView;
        this.suit = suit;
    }
    @Override
    public void onClick(View v) {
        if (packView.isRepeatClick()) {
            return;
        }
        // The cast needs a CheckBox here; any other view type throws ClassCastException.
        CheckBox cb = (CheckBox)v;
        ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + suit.getSuitId(), packView.getFragment(), "");
        if (Log.D) {
            Log.d("PackSkuView", " -->> cb.isChecked() : " + cb.isChecked());
        }
        packView.onSelectChanged(cb, suit, null);
    }
}
