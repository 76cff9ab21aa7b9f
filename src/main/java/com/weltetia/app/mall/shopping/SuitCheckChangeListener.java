/*
 * Handles a tap on a suit's CheckBox. It sends a check statistic, then asks the view's listener to
 * check or uncheck the whole suit, based on the box's state after the tap. Taps inside the window
 * given to isRepeatClickWithin (900) are ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;

final class SuitCheckChangeListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final CartResponseSuit suit;

    SuitCheckChangeListener(PackSkuView outerClass, CartResponseSuit cartResponseSuit) {
        this.packSkuView = outerClass;
        this.suit = cartResponseSuit;
    }

    @Override
    public final void onClick(View view) {
        if (!this.packSkuView.isRepeatClickWithin(900)) {
            CheckBox cb = (CheckBox) view;
            // The label is "1_" or "0_" followed by the suit id; for example, suit id 42 that is
            // now checked gives "1_42".
            CartStatistics.sendMta(this.packSkuView.context, "Shopcart_CheckProd", (cb.isChecked() ? "1_" : "0_") + this.suit.getSuitId(), this.packSkuView.getPageParam(), "");
            if (cb.isChecked()) {
                if (this.packSkuView.listener != null) {
                    // The suit is passed as a CartPackSummary with a null SKU, and the context is
                    // cast to IMyActivity, so the view's context must implement it.
                    this.packSkuView.listener.checkItem((IMyActivity) this.packSkuView.context, (CartSkuSummary) null, (CartPackSummary) this.suit, this.packSkuView.getRequestParams());
                }
            } else if (this.packSkuView.listener != null) {
                this.packSkuView.listener.uncheckItem((IMyActivity) this.packSkuView.context, (CartSkuSummary) null, (CartPackSummary) this.suit, this.packSkuView.getRequestParams());
            }
        }
    }
}
