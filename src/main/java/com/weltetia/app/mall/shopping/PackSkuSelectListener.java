/*
 * Check box handler for a SKU in a suit: after a statistics event, it wraps the suit and SKU in a
 * pack summary and asks the pack presenter to check or uncheck that pack, depending on the box's
 * new state.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;

final class PackSkuSelectListener implements View.OnClickListener {
    final CartResponseSuit suit;
    final CartResponseSku sku;
    final PackSkuView packSkuView;

    PackSkuSelectListener(PackSkuView packSkuView, CartResponseSku cartResponseSku, CartResponseSuit CartResponseSuit) {
        this.packSkuView = packSkuView;
        this.sku = cartResponseSku;
        this.suit = CartResponseSuit;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Taps caught by the repeat check, which is passed 900, are dropped before any event or
        // request.
        if (this.packSkuView.isRepeatClickWithin(900)) {
            return;
        }
        // There is no type test here, unlike the check listener, so this listener must only be
        // attached to a CheckBox.
        CheckBox checkBox = (CheckBox) view;
        CartStatistics.sendMta(this.packSkuView.context, "Shopcart_CheckProd", (checkBox.isChecked() ? "1_" : "0_") + this.sku.getSkuId(), this.packSkuView.getCartFragment(), "");
        CartPackSummary cartPackSummary = new CartPackSummary(this.suit.getSuitId(), this.suit.getNum(), this.suit.getsType());
        cartPackSummary.addSku(this.sku);
        // isChecked already holds the toggled state, so ticking the box sends checkPack and
        // clearing it sends uncheckPack; the context is cast to IMyActivity, so it must implement
        // that interface.
        if (checkBox.isChecked()) {
            this.packSkuView.packPresenter.checkPack((IMyActivity) this.packSkuView.context, (CartSkuSummary) null, cartPackSummary, this.packSkuView.getCartListener());
        } else {
            this.packSkuView.packPresenter.uncheckPack((IMyActivity) this.packSkuView.context, (CartSkuSummary) null, cartPackSummary, this.packSkuView.getCartListener());
        }
    }
}
