/*
 * Handles a tap on a suit's CheckBox and ignores repeated taps. It sends a statistic made of "1_"
 * or "0_" plus the suit id, then lets PackSkuView.toggleSuitCheck act on the box and the suit.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

final class SuitCheckClickListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final CartResponseSuit suit;

    SuitCheckClickListener(PackSkuView outerClass, CartResponseSuit cartResponseSuit) {
        this.packSkuView = outerClass;
        this.suit = cartResponseSuit;
    }

    @Override
    public final void onClick(View view) {
        if (!this.packSkuView.isRepeatClick()) {
            CheckBox cb = (CheckBox) view;
            CartStatistics.sendMta(this.packSkuView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + this.suit.getSuitId(), this.packSkuView.getPageParam(), "");
            if (Log.D) {
                Log.d("PackSkuView", " -->> cb.isChecked() : " + cb.isChecked());
            }
            // The box is passed with a null third argument; ConfirmSuitClickListener instead
            // passes no box and true.
            this.packSkuView.toggleSuitCheck(cb, this.suit, null);
        }
    }
}
