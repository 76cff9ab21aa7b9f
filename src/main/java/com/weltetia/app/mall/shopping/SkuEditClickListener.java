/*
 * On click, sends an analytics event for editing the product and then opens the spec dialog for
 * the product and its suit.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class SkuEditClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    SkuEditClickListener(CartItemBase skuView, CartResponseSku cartResponseSku, CartResponseSuit cartResponseSuit) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
        this.suit = cartResponseSuit;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click that isRepeatClick rejects neither sends the event nor opens the dialog.
        if (this.skuView.isRepeatClick()) {
            return;
        }
        // Concatenating with "" turns the getCid value into a string. The event is sent before the
        // dialog opens.
        ShoppingCartUtil.sendMtaEvent(this.skuView.context, "Shopcart_EditProductInfomation", "" + this.sku.getCid(), this.skuView.getFragment(), "");
        this.skuView.showSkuSpecDialog(this.suit, this.sku);
    }
}
